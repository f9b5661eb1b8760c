/*
 * Passes a to the a_2 reader a lambda that delegates to AsAccountProductCallToActionObjectReader,
 * and returns the CallToAction1 that lambda yields unchanged.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

internal object AsAccountProductCallToActionItemReader : (l_2.a_2) -> GetProductCatalogueQuery.CallToAction1 {

    override fun invoke(reader: l_2.a_2): GetProductCatalogueQuery.CallToAction1 {
        return reader.a {AsAccountProductCallToActionObjectReader(it)}
    }
}
