/*
 * Turns one reader into a CyroRiaQuery.ProductRatingRef. It takes __typename from f and
 * benefitFields from a, called with ProductRatingRefBenefitFieldsReader.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function1
import apollo.reader.l_2

/** Reads one benefit entry of a generic product together with its benefit fragment. */
internal object GenericProductBenefitReader : Function1<l_2, CyroRiaQuery.ProductRatingRef>  {
  override fun invoke(reader: l_2): CyroRiaQuery.ProductRatingRef = reader.run {
    // reader.run makes f and a calls on reader. Either !! throws NullPointerException on a null
    // result, so a missing value stops the whole read.
    CyroRiaQuery.ProductRatingRef(
        __typename = f(CyroRiaQuery.ProductRatingRef.FIELDS[0])!!,
        fragments = CyroRiaQuery.ProductRatingRef.ProductRatingRefFragments(
            benefitFields = a(CyroRiaQuery.ProductRatingRef.ProductRatingRefFragments.FIELDS[0],
            ProductRatingRefBenefitFieldsReader)!!
        )
    )
  }
}
