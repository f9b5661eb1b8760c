/*
 * Writes a nullable CallToAction1 list one element at a time, in list order, passing each through
 * ProductPriceRefWriter to writer.b. A null or empty list makes no calls.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductPriceRefWriter
import apollo.reader.p_2

internal object AsAccountProductCallToActionWriter : (List<GetProductCatalogueQuery.CallToAction1>?, p_2.a_2) -> Unit {
    override fun invoke(
        t: List<GetProductCatalogueQuery.CallToAction1>?,
        writer: p_2.a_2
    ) {
        t?.forEach {
            writer.b(ProductPriceRefWriter(it))
        }
    }
}
