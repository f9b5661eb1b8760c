/*
 * Adapts LoanProductCallToActionReader to list items by handing that object to the item reader's a
 * and returning the resulting ProductPromoRef as is.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function1
import apollo.reader.l_2

/** Reads one item of a loan product's call-to-action list. */
internal object LoanProductCallToActionItemReader :
    Function1<l_2.a_2, CyroRiaQuery.ProductPromoRef> {
  override fun invoke(listItemReader: l_2.a_2): CyroRiaQuery.ProductPromoRef =
      listItemReader.a(LoanProductCallToActionReader)
}
