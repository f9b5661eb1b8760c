/*
 * Writes a nullable CallToAction2 list in list order, passing each element through
 * ProductStockRefWriter to writer.b. A null or empty list makes no calls at all.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductStockRefWriter
import apollo.reader.p_2

internal object AsCardProductCallToActionWriter : (List<GetProductCatalogueQuery.CallToAction2>?, p_2.a_2) -> Unit {
    override fun invoke(
        t: List<GetProductCatalogueQuery.CallToAction2>?,
        writer: p_2.a_2
    ) {
        t?.forEach {
            writer.b(ProductStockRefWriter(it))
        }
    }

}
