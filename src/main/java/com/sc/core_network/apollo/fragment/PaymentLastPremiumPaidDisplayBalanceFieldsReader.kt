/*
 * Fragment callback for PaymentLastPremiumPaidReader that hands the reader straight to
 * DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object PaymentLastPremiumPaidDisplayBalanceFieldsReader: (ResponseReader) ->
    DisplayBalanceFields {
  override operator fun invoke(reader: ResponseReader) = DisplayBalanceFields.map(reader)
}
