/*
 * Adapts GenericProductBenefitReader to list items by passing that object to the item reader's a
 * and returning its ProductRatingRef unchanged.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function1
import apollo.reader.l_2

/** Reads one item of a generic product's benefit list. */
internal object GenericProductBenefitItemReader :
    Function1<l_2.a_2, CyroRiaQuery.ProductRatingRef> {
  override fun invoke(listItemReader: l_2.a_2): CyroRiaQuery.ProductRatingRef =
      listItemReader.a(GenericProductBenefitReader)
}
