/*
 * Delegates the callback that a on the a_2 reader takes to AsCardProductCallToActionObjectReader,
 * yielding a CallToAction2.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

internal object AsCardProductCallToActionItemReader : (l_2.a_2) -> GetProductCatalogueQuery.CallToAction2 {
    override fun invoke(reader: l_2.a_2): GetProductCatalogueQuery.CallToAction2 = reader.a {
        AsCardProductCallToActionObjectReader(it)
    }
}
