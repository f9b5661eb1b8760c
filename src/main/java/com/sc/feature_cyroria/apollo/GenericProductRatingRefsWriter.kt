/*
 * Feeds a list of ProductRatingRef items to the list item writer. Each item is wrapped in a
 * ProductSellerRefWriter and passed to b, in list order.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductSellerRefWriter
import com.apollographql.apollo.api.internal.ResponseWriter

/** Writes each benefit of a generic product's benefit list as an object. */
internal object GenericProductRatingRefsWriter :
    Function2<List<CyroRiaQuery.ProductRatingRef>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    items: List<CyroRiaQuery.ProductRatingRef>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list is skipped by the ?. call, and an empty list makes no b calls either.
    items?.forEach { item ->
      listItemWriter.writeObject(
          ProductSellerRefWriter(item))
    }
  }
}
