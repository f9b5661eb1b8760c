/*
 * Writes a nullable Tag1 list in order, passing each element through ProductReviewRefWriter to
 * writer.b. A null or empty list makes no calls.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductReviewRefWriter
import apollo.reader.p_2

internal object AsCardProductTagWriter : (List<GetProductCatalogueQuery.Tag1>?, p_2.a_2)-> Unit {

    override fun invoke(
        t: List<GetProductCatalogueQuery.Tag1>?,
        writer: p_2.a_2
    ) {
        t?.forEach {
            writer.b(ProductReviewRefWriter(it))
        }
    }

}
