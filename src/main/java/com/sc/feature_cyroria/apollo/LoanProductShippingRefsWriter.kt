/*
 * Feeds a list of ProductShippingRef items to the list item writer. Each item is wrapped in a
 * ProductQuestionRefWriter and passed to b, in list order.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function2
import cyroria.ProductQuestionRefWriter
import apollo.reader.p_2

/** Writes each tag of a loan product's tag list as an object. */
internal object LoanProductShippingRefsWriter :
    Function2<List<CyroRiaQuery.ProductShippingRef>?, p_2.a_2, Unit> {
  override fun invoke(
    items: List<CyroRiaQuery.ProductShippingRef>?,
    listItemWriter: p_2.a_2
  ) {
    // With a null list or an empty one, b is never called and nothing is written.
    items?.forEach { item ->
      listItemWriter.b(
          ProductQuestionRefWriter(item))
    }
  }
}
