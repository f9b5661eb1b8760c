/*
 * Adapts QuickLink1Reader to list elements, so each entry of a QuickLink1 list is read as an
 * object.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object QuickLink1ListReader : (ResponseReader.ListItemReader) -> ProductDetails.QuickLink {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): ProductDetails.QuickLink =
      listItemReader.readObject(QuickLink1Reader)
}
