/*
 * Writes a nullable Tag list. A null list writes nothing; otherwise each Tag, in list order, goes
 * through ProductLinkRefWriter and the result goes to writer.b.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductLinkRefWriter
import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsAccountProductTagWriter : (List<CyroRiaQuery.ProductDetailsRef>?, ResponseWriter.ListItemWriter) -> Unit {

    override fun invoke(
        t: List<CyroRiaQuery.ProductDetailsRef>?,
        writer: ResponseWriter.ListItemWriter
    ) {
        t?.forEach {
            writer.writeObject(ProductLinkRefWriter(it))
        }
    }


}
