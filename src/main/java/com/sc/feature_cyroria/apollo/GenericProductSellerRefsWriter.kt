/*
 * Feeds a list of ProductSellerRef items to the list item writer. Each item is wrapped in a
 * ProductAnswerRefWriter and passed to b, in list order.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductAnswerRefWriter
import com.apollographql.apollo.api.internal.ResponseWriter

/** Writes each tag of a generic product's tag list as an object. */
internal object GenericProductSellerRefsWriter :
    Function2<List<CyroRiaQuery.ProductSellerRef>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    items: List<CyroRiaQuery.ProductSellerRef>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // With a null list or an empty one, b is never called and nothing is written.
    items?.forEach { item ->
      listItemWriter.writeObject(
          ProductAnswerRefWriter(item))
    }
  }
}
