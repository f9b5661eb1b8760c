/*
 * Writes a nullable Benefit list in order, passing each element through ProductImageRefWriter to
 * writer.b. A null or empty list makes no calls.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductImageRefWriter
import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsCardProductBenefitWriter : (List<CyroRiaQuery.CategoryFeatureRef>?, ResponseWriter.ListItemWriter)-> Unit {
    override fun invoke(
        t: List<CyroRiaQuery.CategoryFeatureRef>?,
        writer: ResponseWriter.ListItemWriter
    ) {
        t?.forEach {
            writer.writeObject(ProductImageRefWriter(it))
        }
    }
}
