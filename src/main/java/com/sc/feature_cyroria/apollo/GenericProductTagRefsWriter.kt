/*
 * Feeds a list of ProductTagRef items to the list item writer. Each item is wrapped in a
 * ProductMediaRefWriter and passed to b, in list order.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function2
import cyroria.ProductMediaRefWriter
import apollo.reader.p_2

/** Writes each call to action of a generic product's list as an object. */
internal object GenericProductTagRefsWriter :
    Function2<List<CyroRiaQuery.ProductTagRef>?, p_2.a_2, Unit> {
  override fun invoke(
    items: List<CyroRiaQuery.ProductTagRef>?,
    listItemWriter: p_2.a_2
  ) {
    // A null list and an empty list both end without any call to b.
    items?.forEach { item ->
      listItemWriter.b(
          ProductMediaRefWriter(item))
    }
  }
}
