/*
 * Serves as the fragment callback for PaymentDueAmountReader, passing the reader straight to
 * DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.ResponseReader

internal object PaymentDueAmountDisplayBalanceFieldsReader: (ResponseReader) -> DisplayBalanceFields
    {
  override operator fun invoke(reader: ResponseReader) = DisplayBalanceFields.map(reader)
}
