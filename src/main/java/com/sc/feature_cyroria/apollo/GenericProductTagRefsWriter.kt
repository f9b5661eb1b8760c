/*
 * Feeds a list of ProductTagRef items to the list item writer. Each item is wrapped in a
 * ProductMediaRefWriter and passed to b, in list order.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductMediaRefWriter
import com.apollographql.apollo.api.internal.ResponseWriter

/** Writes each call to action of a generic product's list as an object. */
internal object GenericProductTagRefsWriter :
    Function2<List<CyroRiaQuery.ProductTagRef>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    items: List<CyroRiaQuery.ProductTagRef>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list and an empty list both end without any call to b.
    items?.forEach { item ->
      listItemWriter.writeObject(
          ProductMediaRefWriter(item))
    }
  }
}
