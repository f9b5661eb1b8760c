/*
 * Feeds a list of ProductSellerRef items to the list item writer. Each item is wrapped in a
 * ProductAnswerRefWriter and passed to b, in list order.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function2
import cyroria.ProductAnswerRefWriter
import apollo.reader.p_2

/** Writes each tag of a generic product's tag list as an object. */
internal object GenericProductSellerRefsWriter :
    Function2<List<CyroRiaQuery.ProductSellerRef>?, p_2.a_2, Unit> {
  override fun invoke(
    items: List<CyroRiaQuery.ProductSellerRef>?,
    listItemWriter: p_2.a_2
  ) {
    // With a null list or an empty one, b is never called and nothing is written.
    items?.forEach { item ->
      listItemWriter.b(
          ProductAnswerRefWriter(item))
    }
  }
}
