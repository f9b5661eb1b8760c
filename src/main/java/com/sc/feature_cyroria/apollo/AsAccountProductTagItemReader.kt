/*
 * Adapts the a_2 reader to AsAccountProductTagObjectReader by passing that object itself as the
 * function to a.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

internal object AsAccountProductTagItemReader : (l_2.a_2) -> GetProductCatalogueQuery.Tag {

    override fun invoke(reader: l_2.a_2): GetProductCatalogueQuery.Tag =
        reader.a( AsAccountProductTagObjectReader)

}
