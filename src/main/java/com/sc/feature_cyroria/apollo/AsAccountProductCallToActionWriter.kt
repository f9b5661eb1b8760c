/*
 * Writes a nullable CallToAction1 list one element at a time, in list order, passing each through
 * ProductPriceRefWriter to writer.b. A null or empty list makes no calls.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductPriceRefWriter
import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsAccountProductCallToActionWriter : (List<CyroRiaQuery.ProductStockRef>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(
        t: List<CyroRiaQuery.ProductStockRef>?,
        writer: ResponseWriter.ListItemWriter
    ) {
        t?.forEach {
            writer.writeObject(ProductPriceRefWriter(it))
        }
    }
}
