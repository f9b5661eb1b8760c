/*
 * Reads a total amount due as its __typename and a balance fragment handed to
 * DisplayBalanceFieldsReader, then wraps both in ProductDetails.TotalAmountDue. The !! assertions
 * make both values required, and a missing one throws.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object ProductDetailsTotalAmountDueReader : (ResponseReader) -> ProductDetails.TotalAmountDue {
  override fun invoke(reader: ResponseReader): ProductDetails.TotalAmountDue {
    val __typename = reader.readString(ProductDetails.TotalAmountDue.RESPONSE_FIELDS[0])!!
    val fragments = ProductDetails.TotalAmountDue.Fragments(
      displayBalanceFields =
        reader.readFragment(
          ProductDetails.TotalAmountDue.Fragments.RESPONSE_FIELDS[0],
          DisplayBalanceFieldsReader
        )!!
    )
    return ProductDetails.TotalAmountDue(__typename, fragments)
  }
}
