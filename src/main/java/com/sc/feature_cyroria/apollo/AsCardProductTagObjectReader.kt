/*
 * Builds a Tag1 with the same ProductTagFieldsReader that account tags use. It takes __typename
 * from Tag1.FIELDS[0], then the fragment, and wraps the fragment in Tag1.Fragments.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

internal object AsCardProductTagObjectReader : (l_2)-> GetProductCatalogueQuery.Tag1 {

    override fun invoke(reader: l_2): GetProductCatalogueQuery.Tag1 = reader.run {
        val __typename = f(GetProductCatalogueQuery.Tag1.FIELDS[0])!!

        val productTagFields = a(GetProductCatalogueQuery.Tag1.Fragments.FIELDS[0]) { cache ->
            ProductTagFieldsReader.invoke(cache)
        }

        // Throws NullPointerException if the typename or the fragment is null.
        GetProductCatalogueQuery.Tag1(__typename, GetProductCatalogueQuery.Tag1.Fragments(productTagFields!!))
    }
}
