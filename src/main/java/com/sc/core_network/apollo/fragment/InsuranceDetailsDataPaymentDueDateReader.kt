/*
 * Builds a PaymentDueDate from the reader's current object: the __typename string first, then the
 * DateFields fragment read through PaymentDueDateDateFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemFragment.ThumbRef as PaymentDueDate
import com.apollographql.apollo.api.internal.ResponseReader

internal object InsuranceDetailsDataPaymentDueDateReader: (ResponseReader) -> PaymentDueDate {
  override operator fun invoke(reader: ResponseReader): PaymentDueDate {
    val __typename = reader.readString(PaymentDueDate.fields[0])!!
    // The !! after readFragment makes a missing DateFields fragment throw NullPointerException
    // instead of returning null.
    val dateFields = reader.readFragment<DateFields>(PaymentDueDate.ThumbRefFragment.fields[0]!!) {
      reader -> PaymentDueDateDateFieldsReader(reader)
    }!!
    return PaymentDueDate(
      typename = __typename,
      fragment = PaymentDueDate.ThumbRefFragment(
        fragment = dateFields
      )
    )
  }
}
