/*
 * Reads each element of a SecondaryQuickLink list as an object, with ProductDetailsSecondaryQuickLinkReader
 * reading that object's fields.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object SecondaryQuickLinkListReader : (ResponseReader.ListItemReader) ->
    ProductDetails.SecondaryQuickLink {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): ProductDetails.SecondaryQuickLink
      = listItemReader.readObject(ProductDetailsSecondaryQuickLinkReader)
}
