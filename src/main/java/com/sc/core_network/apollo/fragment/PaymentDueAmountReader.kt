/*
 * Builds a PaymentDueAmount from the reader's current object by reading its __typename string,
 * then its DisplayBalanceFields fragment through PaymentDueAmountDisplayBalanceFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemFragment.OwnerRef as PaymentDueAmount
import com.apollographql.apollo.api.internal.ResponseReader

internal object PaymentDueAmountReader: (ResponseReader) -> PaymentDueAmount {
  override operator fun invoke(reader: ResponseReader): PaymentDueAmount {
    // Both reads end in !!, so a null typename or fragment throws NullPointerException rather than
    // producing a partial PaymentDueAmount.
    val __typename = reader.readString(PaymentDueAmount.fields[0])!!
    val displayBalanceFields = reader.readFragment<DisplayBalanceFields>(PaymentDueAmount.OwnerRefFragment.fields[0]!!) {
      reader -> PaymentDueAmountDisplayBalanceFieldsReader(reader)
    }!!
    return PaymentDueAmount(
      typename = __typename,
      fragment = PaymentDueAmount.OwnerRefFragment(
        fragment = displayBalanceFields
      )
    )
  }
}
