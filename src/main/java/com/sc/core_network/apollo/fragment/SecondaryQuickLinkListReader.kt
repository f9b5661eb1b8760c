/*
 * Reads each element of a SecondaryQuickLink list as an object, with SecondaryQuickLinkReader
 * reading that object's fields.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.ResponseReader

internal object SecondaryQuickLinkListReader : (ResponseReader.ListItemReader) ->
    ProductDetails.SecondaryQuickLink {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): ProductDetails.SecondaryQuickLink
      = listItemReader.readObject(SecondaryQuickLinkReader)
}
