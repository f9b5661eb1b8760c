/*
 * Reads a total amount due as its __typename and a balance fragment handed to
 * DisplayBalanceFieldsReader, then wraps both in ProductDetails.Footer. The !! assertions
 * make both values required, and a missing one throws.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object ProductDetailsTotalAmountDueReader : (ResponseReader) -> ProductDetails.Footer {
  override fun invoke(reader: ResponseReader): ProductDetails.Footer {
    val __typename = reader.readString(ProductDetails.Footer.RESPONSE_FIELDS[0])!!
    val fragments = ProductDetails.Footer.Fragments(
      footerAllFields =
        reader.readFragment(
          ProductDetails.Footer.Fragments.RESPONSE_FIELDS[0],
          DisplayBalanceFieldsReader
        )!!
    )
    return ProductDetails.Footer(__typename, fragments)
  }
}
