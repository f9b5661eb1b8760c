/*
 * Reads a payment due date as its __typename plus a date fragment parsed by DateFieldsReader, and
 * wraps the fragment in Fragments. Both values are asserted with !!, so the response must contain
 * both.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object ProductDetailsPaymentDueDateReader : (ResponseReader) -> ProductDetails.PaymentDueDate {
  override fun invoke(reader: ResponseReader): ProductDetails.PaymentDueDate {
    val __typename = reader.readString(ProductDetails.PaymentDueDate.RESPONSE_FIELDS[0])!!
    val fragments = ProductDetails.PaymentDueDate.Fragments(
      dateFields =
        reader.readFragment(
          ProductDetails.PaymentDueDate.Fragments.RESPONSE_FIELDS[0],
          DateFieldsReader
        )!!
    )
    return ProductDetails.PaymentDueDate(__typename, fragments)
  }
}
