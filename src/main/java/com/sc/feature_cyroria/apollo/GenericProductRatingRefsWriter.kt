/*
 * Feeds a list of ProductRatingRef items to the list item writer. Each item is wrapped in a
 * ProductSellerRefWriter and passed to b, in list order.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function2
import cyroria.ProductSellerRefWriter
import apollo.reader.p_2

/** Writes each benefit of a generic product's benefit list as an object. */
internal object GenericProductRatingRefsWriter :
    Function2<List<CyroRiaQuery.ProductRatingRef>?, p_2.a_2, Unit> {
  override fun invoke(
    items: List<CyroRiaQuery.ProductRatingRef>?,
    listItemWriter: p_2.a_2
  ) {
    // A null list is skipped by the ?. call, and an empty list makes no b calls either.
    items?.forEach { item ->
      listItemWriter.b(
          ProductSellerRefWriter(item))
    }
  }
}
