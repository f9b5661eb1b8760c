/*
 * Writes a nullable Tag list. A null list writes nothing; otherwise each Tag, in list order, goes
 * through ProductLinkRefWriter and the result goes to writer.b.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductLinkRefWriter
import apollo.reader.p_2

internal object AsAccountProductTagWriter : (List<GetProductCatalogueQuery.Tag>?, p_2.a_2) -> Unit {

    override fun invoke(
        t: List<GetProductCatalogueQuery.Tag>?,
        writer: p_2.a_2
    ) {
        t?.forEach {
            writer.b(ProductLinkRefWriter(it))
        }
    }


}
