/*
 * Turns one reader into a CyroRiaQuery.ProductTagRef. It takes __typename from f and
 * callToActionsFields from a, called with ProductTagRefCallToActionsFieldsReader.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function1
import apollo.reader.l_2

/** Reads one call to action of a generic product together with its fragment. */
internal object GenericProductCallToActionReader :
    Function1<l_2, CyroRiaQuery.ProductTagRef> {
  override fun invoke(reader: l_2): CyroRiaQuery.ProductTagRef = reader.run {
    // Only the first entry of each FIELDS array is used. A null from either call throws
    // NullPointerException at its !!, so no partial ProductTagRef is returned.
    CyroRiaQuery.ProductTagRef(
        __typename = f(CyroRiaQuery.ProductTagRef.FIELDS[0])!!,
        fragments = CyroRiaQuery.ProductTagRef.ProductTagRefFragments(
            callToActionsFields = a(
                CyroRiaQuery.ProductTagRef.ProductTagRefFragments.FIELDS[0],
                ProductTagRefCallToActionsFieldsReader)!!
        )
    )
  }
}
