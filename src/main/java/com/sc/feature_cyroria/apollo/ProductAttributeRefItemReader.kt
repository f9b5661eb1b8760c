/*
 * Lets ProductAttributeRefReader read list elements: each item is opened as a nested object and
 * parsed by that reader.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object ProductAttributeRefItemReader : (ResponseReader.ListItemReader) -> CyroRiaQuery.ProductAttributeRef {
    override operator fun invoke(reader: ResponseReader.ListItemReader): CyroRiaQuery.ProductAttributeRef {
        return reader.readObject { reader -> ProductAttributeRefReader.invoke(reader) }
    }
}
