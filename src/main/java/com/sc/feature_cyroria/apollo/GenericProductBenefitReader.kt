/*
 * Turns one reader into a CyroRiaQuery.ProductRatingRef. It takes __typename from f and
 * benefitFields from a, called with ProductRatingRefBenefitFieldsReader.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one benefit entry of a generic product together with its benefit fragment. */
internal object GenericProductBenefitReader : Function1<ResponseReader, CyroRiaQuery.ProductRatingRef>  {
  override fun invoke(reader: ResponseReader): CyroRiaQuery.ProductRatingRef = reader.run {
    // reader.run makes f and a calls on reader. Either !! throws NullPointerException on a null
    // result, so a missing value stops the whole read.
    CyroRiaQuery.ProductRatingRef(
        typename = readString(CyroRiaQuery.ProductRatingRef.FIELDS[0])!!,
        fragments = CyroRiaQuery.ProductRatingRef.ProductRatingRefFragments(
            fragment = readFragment(CyroRiaQuery.ProductRatingRef.ProductRatingRefFragments.FIELDS[0],
            Benefit2FieldsReader)!!
        )
    )
  }
}
