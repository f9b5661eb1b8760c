/*
 * Writes a nullable Tag1 list in order, passing each element through ProductReviewRefWriter to
 * writer.b. A null or empty list makes no calls.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductReviewRefWriter
import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsCardProductTagWriter : (List<CyroRiaQuery.ProductReviewRef>?, ResponseWriter.ListItemWriter)-> Unit {

    override fun invoke(
        t: List<CyroRiaQuery.ProductReviewRef>?,
        writer: ResponseWriter.ListItemWriter
    ) {
        t?.forEach {
            writer.writeObject(ProductReviewRefWriter(it))
        }
    }

}
