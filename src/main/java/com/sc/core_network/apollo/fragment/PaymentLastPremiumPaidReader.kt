/*
 * Builds a PaymentLastPremiumPaid from the reader's current object by reading its __typename
 * string, then its DisplayBalanceFields fragment through
 * PaymentLastPremiumPaidDisplayBalanceFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemFragment.AuthorRef as PaymentLastPremiumPaid
import com.apollographql.apollo.api.internal.ResponseReader

internal object PaymentLastPremiumPaidReader: (ResponseReader) -> PaymentLastPremiumPaid {
  override operator fun invoke(reader: ResponseReader): PaymentLastPremiumPaid {
    // Either read returning null stops parsing with a NullPointerException from !!, so callers
    // never receive a PaymentLastPremiumPaid with absent parts.
    val __typename = reader.readString(PaymentLastPremiumPaid.fields[0])!!
    val displayBalanceFields = reader.readFragment<DisplayBalanceFields>(PaymentLastPremiumPaid.AuthorRefFragment.fields[0]!!) {
      reader -> PaymentLastPremiumPaidDisplayBalanceFieldsReader(reader)
    }!!
    return PaymentLastPremiumPaid(
      typename = __typename,
      fragment = PaymentLastPremiumPaid.AuthorRefFragment(
        fragment = displayBalanceFields
      )
    )
  }
}
