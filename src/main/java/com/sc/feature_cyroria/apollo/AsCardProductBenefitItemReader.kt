/*
 * Delegates the callback that a on the a_2 reader takes to AsCardProductBenefitObjectReader, and
 * returns the Benefit it builds.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

internal object AsCardProductBenefitItemReader : (l_2.a_2) -> GetProductCatalogueQuery.Benefit {
    override fun invoke(reader: l_2.a_2): GetProductCatalogueQuery.Benefit {
        return reader.a {
            AsCardProductBenefitObjectReader(it)
        }
    }
}
