/*
 * Builds an Interest from a reader. It takes the __typename first, then reads the interest
 * fragment with ProductInterestFieldsReader under Interest.Fragments.FIELDS[0].
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

internal  object AsAccountProductInterestReader : (l_2) -> GetProductCatalogueQuery.Interest {

    override fun invoke(reader: l_2): GetProductCatalogueQuery.Interest = reader.run {
        val __typename = f(GetProductCatalogueQuery.Interest.FIELDS[0])!!

        val productInterestFields = a(GetProductCatalogueQuery.Interest.Fragments.FIELDS[0]) { cache ->
            ProductInterestFieldsReader.invoke(cache)
        }

        // A null typename or fragment fails at its !! with NullPointerException rather than
        // producing a partial Interest.
        GetProductCatalogueQuery.Interest(__typename, GetProductCatalogueQuery.Interest.Fragments(productInterestFields!!))
    }
}
