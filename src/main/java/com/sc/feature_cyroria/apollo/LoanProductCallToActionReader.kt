/*
 * Turns one reader into a CyroRiaQuery.ProductPromoRef. It takes __typename from f and
 * callToActionsFields from a, called with ProductPromoRefCallToActionsFieldsReader.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function1
import apollo.reader.l_2

/** Reads one call to action of a loan product together with its fragment. */
internal object LoanProductCallToActionReader :
    Function1<l_2, CyroRiaQuery.ProductPromoRef> {
  override fun invoke(reader: l_2): CyroRiaQuery.ProductPromoRef = reader.run {
    // Only FIELDS[0] of the type and of its fragments is read. A null result from f or a throws
    // NullPointerException at the matching !!.
    CyroRiaQuery.ProductPromoRef(
        __typename = f(CyroRiaQuery.ProductPromoRef.FIELDS[0])!!,
        fragments = CyroRiaQuery.ProductPromoRef.ProductPromoRefFragments(
            callToActionsFields = a(
                CyroRiaQuery.ProductPromoRef.ProductPromoRefFragments.FIELDS[0],
                ProductPromoRefCallToActionsFieldsReader)!!
        )
    )
  }
}
