/*
 * Builds a Tag1 with the same ProductTagFieldsReader that account tags use. It takes __typename
 * from Tag1.FIELDS[0], then the fragment, and wraps the fragment in Tag1.Fragments.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsCardProductTagObjectReader : (ResponseReader)-> CyroRiaQuery.ProductReviewRef {

    override fun invoke(reader: ResponseReader): CyroRiaQuery.ProductReviewRef = reader.run {
        val __typename = readString(CyroRiaQuery.ProductReviewRef.FIELDS[0])!!

        val productTagFields = readFragment(CyroRiaQuery.ProductReviewRef.ProductReviewRefFragments.FIELDS[0]) { cache ->
            Tag1ProductTagFieldsReader.invoke(cache)
        }

        // Throws NullPointerException if the typename or the fragment is null.
        CyroRiaQuery.ProductReviewRef(__typename, CyroRiaQuery.ProductReviewRef.ProductReviewRefFragments(productTagFields!!))
    }
}
