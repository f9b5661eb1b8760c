/*
 * Delegates the callback that a on the a_2 reader takes to AsCardProductCallToActionObjectReader,
 * yielding a CallToAction2.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsCardProductCallToActionItemReader : (ResponseReader.ListItemReader) -> CyroRiaQuery.ProductLabelRef {
    override fun invoke(reader: ResponseReader.ListItemReader): CyroRiaQuery.ProductLabelRef = reader.readObject {
        AsCardProductCallToActionObjectReader(it)
    }
}
