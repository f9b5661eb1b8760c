/*
 * Writes a nullable CallToAction2 list in list order, passing each element through
 * ProductStockRefWriter to writer.b. A null or empty list makes no calls at all.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductStockRefWriter
import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsCardProductCallToActionWriter : (List<CyroRiaQuery.ProductLabelRef>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(
        t: List<CyroRiaQuery.ProductLabelRef>?,
        writer: ResponseWriter.ListItemWriter
    ) {
        t?.forEach {
            writer.writeObject(ProductStockRefWriter(it))
        }
    }

}
