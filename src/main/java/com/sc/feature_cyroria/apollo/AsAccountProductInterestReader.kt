/*
 * Builds an Interest from a reader. It takes the __typename first, then reads the interest
 * fragment with ProductInterestFieldsReader under Interest.Fragments.FIELDS[0].
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal  object AsAccountProductInterestReader : (ResponseReader) -> CyroRiaQuery.ProductImageRef {

    override fun invoke(reader: ResponseReader): CyroRiaQuery.ProductImageRef = reader.run {
        val __typename = readString(CyroRiaQuery.ProductImageRef.FIELDS[0])!!

        val productInterestFields = readFragment(CyroRiaQuery.ProductImageRef.ProductImageRefFragments.FIELDS[0]) { cache ->
            ProductInterestFieldsReader.invoke(cache)
        }

        // A null typename or fragment fails at its !! with NullPointerException rather than
        // producing a partial Interest.
        CyroRiaQuery.ProductImageRef(__typename, CyroRiaQuery.ProductImageRef.ProductImageRefFragments(productInterestFields!!))
    }
}
