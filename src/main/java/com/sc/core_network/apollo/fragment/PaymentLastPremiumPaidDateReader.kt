/*
 * Builds a PaymentLastPremiumPaidDate from the reader's current object: the __typename string,
 * then the DateFields fragment read through PaymentLastPremiumPaidDateDateFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemFragment.EditorRef as PaymentLastPremiumPaidDate
import com.apollographql.apollo.api.internal.ResponseReader

internal object PaymentLastPremiumPaidDateReader: (ResponseReader) -> PaymentLastPremiumPaidDate {
  override operator fun invoke(reader: ResponseReader): PaymentLastPremiumPaidDate {
    val __typename = reader.readString(PaymentLastPremiumPaidDate.fields[0])!!
    // A null from readFragment fails here with NullPointerException, because Fragments takes a
    // non-null DateFields and !! forces the result.
    val dateFields = reader.readFragment<DateFields>(PaymentLastPremiumPaidDate.EditorRefFragment.fields[0]!!) {
      reader -> PaymentLastPremiumPaidDateDateFieldsReader(reader)
    }!!
    return PaymentLastPremiumPaidDate(
      typename = __typename,
      fragment = PaymentLastPremiumPaidDate.EditorRefFragment(
        fragment = dateFields
      )
    )
  }
}
