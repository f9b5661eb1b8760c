/*
 * Adapts LoanProductBenefitReader to list items by passing that object to the item reader's a and
 * returning its ProductMediaRef unchanged.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function1
import apollo.reader.l_2

/** Reads one item of a loan product's benefit list. */
internal object LoanProductBenefitItemReader :
    Function1<l_2.a_2, CyroRiaQuery.ProductMediaRef> {
  override fun invoke(listItemReader: l_2.a_2): CyroRiaQuery.ProductMediaRef =
      listItemReader.a(LoanProductBenefitReader)
}
