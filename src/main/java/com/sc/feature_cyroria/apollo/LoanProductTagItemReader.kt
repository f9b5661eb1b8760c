/*
 * Adapts LoanProductTagReader to list items by passing that object to the item reader's a and
 * returning its ProductShippingRef.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function1
import apollo.reader.l_2

/** Reads one item of a loan product's tag list. */
internal object LoanProductTagItemReader :
    Function1<l_2.a_2, CyroRiaQuery.ProductShippingRef> {
  override fun invoke(listItemReader: l_2.a_2): CyroRiaQuery.ProductShippingRef =
      listItemReader.a(LoanProductTagReader)
}
