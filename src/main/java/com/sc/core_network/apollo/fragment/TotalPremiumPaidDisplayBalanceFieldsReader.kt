/*
 * Fragment callback for TotalPremiumPaidReader, passing the reader straight to
 * DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.ResponseReader

internal object TotalPremiumPaidDisplayBalanceFieldsReader: (ResponseReader) -> DisplayBalanceFields
    {
  override operator fun invoke(reader: ResponseReader) = DisplayBalanceFields.map(reader)
}
