/*
 * Builds a Tag by reading __typename from Tag.FIELDS[0] and the tag fragment through
 * ProductTagFieldsReader, then wrapping the fragment in Tag.Fragments.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsAccountProductTagObjectReader : (ResponseReader) -> CyroRiaQuery.ProductDetailsRef {

    override fun invoke( reader: ResponseReader): CyroRiaQuery.ProductDetailsRef = reader.run {
        val __typename = readString(CyroRiaQuery.ProductDetailsRef.FIELDS[0])!!
        val productTagFields = readFragment(CyroRiaQuery.ProductDetailsRef.ProductDetailsRefFragments.FIELDS[0]) {
            TagProductTagFieldsReader.invoke(it)
        }
        // Throws NullPointerException if the fragment came back null.
        CyroRiaQuery.ProductDetailsRef(__typename, CyroRiaQuery.ProductDetailsRef.ProductDetailsRefFragments(productTagFields!!))
    }
}
