/*
 * Writes a nullable Benefit list in order, passing each element through ProductImageRefWriter to
 * writer.b. A null or empty list makes no calls.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductImageRefWriter
import apollo.reader.p_2

internal object AsCardProductBenefitWriter : (List<GetProductCatalogueQuery.Benefit>?, p_2.a_2)-> Unit {
    override fun invoke(
        t: List<GetProductCatalogueQuery.Benefit>?,
        writer: p_2.a_2
    ) {
        t?.forEach {
            writer.b(ProductImageRefWriter(it))
        }
    }
}
