/*
 * Builds a Tag by reading __typename from Tag.FIELDS[0] and the tag fragment through
 * ProductTagFieldsReader, then wrapping the fragment in Tag.Fragments.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

internal object AsAccountProductTagObjectReader : (l_2) -> GetProductCatalogueQuery.Tag {

    override fun invoke( reader: l_2): GetProductCatalogueQuery.Tag = reader.run {
        val __typename = f(GetProductCatalogueQuery.Tag.FIELDS[0])!!
        val productTagFields = a(GetProductCatalogueQuery.Tag.Fragments.FIELDS[0]) {
            ProductTagFieldsReader.invoke(it)
        }
        // Throws NullPointerException if the fragment came back null.
        GetProductCatalogueQuery.Tag(__typename, GetProductCatalogueQuery.Tag.Fragments(productTagFields!!))
    }
}
