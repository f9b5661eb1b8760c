/*
 * Feeds a list of ProductShippingRef items to the list item writer. Each item is wrapped in a
 * ProductQuestionRefWriter and passed to b, in list order.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductQuestionRefWriter
import com.apollographql.apollo.api.internal.ResponseWriter

/** Writes each tag of a loan product's tag list as an object. */
internal object LoanProductShippingRefsWriter :
    Function2<List<CyroRiaQuery.ProductShippingRef>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    items: List<CyroRiaQuery.ProductShippingRef>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // With a null list or an empty one, b is never called and nothing is written.
    items?.forEach { item ->
      listItemWriter.writeObject(
          ProductQuestionRefWriter(item))
    }
  }
}
