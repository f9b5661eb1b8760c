/*
 * Delegates the callback that a on the a_2 reader takes to AsCardProductTagObjectReader, and
 * returns its Tag1 as is.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsCardProductTagItemReader : (ResponseReader.ListItemReader) -> CyroRiaQuery.ProductReviewRef {

    override fun invoke(reader: ResponseReader.ListItemReader): CyroRiaQuery.ProductReviewRef {
        return reader.readObject {
            AsCardProductTagObjectReader(it)
        }
    }

}
