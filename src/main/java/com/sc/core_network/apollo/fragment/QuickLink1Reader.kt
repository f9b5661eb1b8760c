/*
 * Reads a QuickLink1 by taking its required __typename, then parsing its display fragment with
 * QuickLinkDisplayReader and wrapping it in Fragments. A null for either value throws a
 * NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object QuickLink1Reader : (ResponseReader) -> ProductDetails.QuickLink {
  override fun invoke(reader: ResponseReader): ProductDetails.QuickLink {
    val __typename = reader.readString(ProductDetails.QuickLink.RESPONSE_FIELDS[0])!!
    val fragments = ProductDetails.QuickLink.Fragments(
      quickLinkAllFields =
          reader.readFragment(
              ProductDetails.QuickLink.Fragments.RESPONSE_FIELDS[0],
              QuickLinkDisplayReader
          )!!
    )
    return ProductDetails.QuickLink(__typename, fragments)
  }
}
