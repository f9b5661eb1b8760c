/*
 * Turns one reader into a CyroRiaQuery.ProductTagRef. It takes __typename from f and
 * callToActionsFields from a, called with ProductTagRefCallToActionsFieldsReader.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one call to action of a generic product together with its fragment. */
internal object GenericProductCallToActionReader :
    Function1<ResponseReader, CyroRiaQuery.ProductTagRef> {
  override fun invoke(reader: ResponseReader): CyroRiaQuery.ProductTagRef = reader.run {
    // Only the first entry of each FIELDS array is used. A null from either call throws
    // NullPointerException at its !!, so no partial ProductTagRef is returned.
    CyroRiaQuery.ProductTagRef(
        typename = readString(CyroRiaQuery.ProductTagRef.FIELDS[0])!!,
        fragments = CyroRiaQuery.ProductTagRef.ProductTagRefFragments(
            fragment = readFragment(
                CyroRiaQuery.ProductTagRef.ProductTagRefFragments.FIELDS[0],
                CallToAction4FieldsReader)!!
        )
    )
  }
}
