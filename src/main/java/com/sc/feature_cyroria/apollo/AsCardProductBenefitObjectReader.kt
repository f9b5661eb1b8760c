/*
 * Builds a Benefit from a reader. It takes __typename from Benefit.FIELDS[0], then reads the
 * benefit fragment with ProductBenefitFieldsReader under Benefit.Fragments.FIELDS[0].
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsCardProductBenefitObjectReader : (ResponseReader) -> CyroRiaQuery.CategoryFeatureRef {
    override fun invoke(reader: ResponseReader): CyroRiaQuery.CategoryFeatureRef {
        return reader.run {
            val __typename = readString(CyroRiaQuery.CategoryFeatureRef.FIELDS[0])!!
            val productBenefitFields =
                readFragment(CyroRiaQuery.CategoryFeatureRef.CategoryFeatureRefFragments.FIELDS[0]) { cache ->
                    BenefitFieldsReader.invoke(cache)
                }
            // The !! on the fragment means a missing benefit fragment throws NullPointerException
            // instead of building a Benefit without one.
            CyroRiaQuery.CategoryFeatureRef(__typename, CyroRiaQuery.CategoryFeatureRef.CategoryFeatureRefFragments(productBenefitFields!!))
        }
    }
}
