/*
 * Builds a Benefit from a reader. It takes __typename from Benefit.FIELDS[0], then reads the
 * benefit fragment with ProductBenefitFieldsReader under Benefit.Fragments.FIELDS[0].
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

internal object AsCardProductBenefitObjectReader : (l_2) -> GetProductCatalogueQuery.Benefit {
    override fun invoke(reader: l_2): GetProductCatalogueQuery.Benefit {
        return reader.run {
            val __typename = f(GetProductCatalogueQuery.Benefit.FIELDS[0])!!
            val productBenefitFields =
                a(GetProductCatalogueQuery.Benefit.Fragments.FIELDS[0]) { cache ->
                    ProductBenefitFieldsReader.invoke(cache)
                }
            // The !! on the fragment means a missing benefit fragment throws NullPointerException
            // instead of building a Benefit without one.
            GetProductCatalogueQuery.Benefit(__typename, GetProductCatalogueQuery.Benefit.Fragments(productBenefitFields!!))
        }
    }
}
