/*
 * Reads a SecondaryQuickLink from its required __typename and a required display fragment, both
 * asserted with !!.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object ProductDetailsSecondaryQuickLinkReader : (ResponseReader) -> ProductDetails.SecondaryQuickLink {
  override fun invoke(reader: ResponseReader): ProductDetails.SecondaryQuickLink {
    val __typename = reader.readString(ProductDetails.SecondaryQuickLink.RESPONSE_FIELDS[0])!!
    // The fragment is parsed by SecondaryQuickLinkDisplayReader, not QuickLinkDisplayReader, and
    // is stored under the quickLinkDisplay parameter name.
    val fragments = ProductDetails.SecondaryQuickLink.Fragments(
      quickLinkAllFields =
          reader.readFragment(
              ProductDetails.SecondaryQuickLink.Fragments.RESPONSE_FIELDS[0],
              SecondaryQuickLinkDisplayReader
          )!!
    )
    return ProductDetails.SecondaryQuickLink(__typename, fragments)
  }
}
