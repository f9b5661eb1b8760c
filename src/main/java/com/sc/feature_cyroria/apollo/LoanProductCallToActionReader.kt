/*
 * Turns one reader into a CyroRiaQuery.ProductPromoRef. It takes __typename from f and
 * callToActionsFields from a, called with ProductPromoRefCallToActionsFieldsReader.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one call to action of a loan product together with its fragment. */
internal object LoanProductCallToActionReader :
    Function1<ResponseReader, CyroRiaQuery.ProductPromoRef> {
  override fun invoke(reader: ResponseReader): CyroRiaQuery.ProductPromoRef = reader.run {
    // Only FIELDS[0] of the type and of its fragments is read. A null result from f or a throws
    // NullPointerException at the matching !!.
    CyroRiaQuery.ProductPromoRef(
        typename = readString(CyroRiaQuery.ProductPromoRef.FIELDS[0])!!,
        fragments = CyroRiaQuery.ProductPromoRef.ProductPromoRefFragments(
            fragment = readFragment(
                CyroRiaQuery.ProductPromoRef.ProductPromoRefFragments.FIELDS[0],
                CallToAction3FieldsReader)!!
        )
    )
  }
}
