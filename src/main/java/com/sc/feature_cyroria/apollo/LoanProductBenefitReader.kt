/*
 * Turns one reader into a CyroRiaQuery.ProductMediaRef. It takes __typename from f and
 * benefitFields from a, called with ProductMediaRefBenefitFieldsReader.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one benefit entry of a loan product together with its benefit fragment. */
internal object LoanProductBenefitReader : Function1<ResponseReader, CyroRiaQuery.ProductMediaRef>  {
  override fun invoke(reader: ResponseReader): CyroRiaQuery.ProductMediaRef = reader.run {
    // reader.run makes f and a calls on reader. Each !! throws NullPointerException on null, so a
    // missing value fails the read instead of building a partial object.
    CyroRiaQuery.ProductMediaRef(
        typename = readString(CyroRiaQuery.ProductMediaRef.FIELDS[0])!!,
        fragments = CyroRiaQuery.ProductMediaRef.ProductMediaRefFragments(
            fragment = readFragment(CyroRiaQuery.ProductMediaRef.ProductMediaRefFragments.FIELDS[0], Benefit1FieldsReader)!!
        )
    )
  }
}
