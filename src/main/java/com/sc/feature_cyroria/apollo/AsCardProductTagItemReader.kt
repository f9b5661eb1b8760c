/*
 * Delegates the callback that a on the a_2 reader takes to AsCardProductTagObjectReader, and
 * returns its Tag1 as is.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

internal object AsCardProductTagItemReader : (l_2.a_2) -> GetProductCatalogueQuery.Tag1 {

    override fun invoke(reader: l_2.a_2): GetProductCatalogueQuery.Tag1 {
        return reader.a {
            AsCardProductTagObjectReader(it)
        }
    }

}
