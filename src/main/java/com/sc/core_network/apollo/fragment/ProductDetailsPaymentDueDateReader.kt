/*
 * Reads a payment due date as its __typename plus a date fragment parsed by DateFieldsReader, and
 * wraps the fragment in Fragments. Both values are asserted with !!, so the response must contain
 * both.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object ProductDetailsPaymentDueDateReader : (ResponseReader) -> ProductDetails.Header {
  override fun invoke(reader: ResponseReader): ProductDetails.Header {
    val __typename = reader.readString(ProductDetails.Header.RESPONSE_FIELDS[0])!!
    val fragments = ProductDetails.Header.Fragments(
      headerAllFields =
        reader.readFragment(
          ProductDetails.Header.Fragments.RESPONSE_FIELDS[0],
          DateFieldsReader
        )!!
    )
    return ProductDetails.Header(__typename, fragments)
  }
}
