/*
 * Passes a to the a_2 reader a lambda that delegates to AsAccountProductCallToActionObjectReader,
 * and returns the CallToAction1 that lambda yields unchanged.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsAccountProductCallToActionItemReader : (ResponseReader.ListItemReader) -> CyroRiaQuery.ProductStockRef {

    override fun invoke(reader: ResponseReader.ListItemReader): CyroRiaQuery.ProductStockRef {
        return reader.readObject {AsAccountProductCallToActionObjectReader(it)}
    }
}
