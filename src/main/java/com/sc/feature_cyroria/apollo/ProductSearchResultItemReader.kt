/*
 * Lets ProductSearchResultReader read list elements, opening each item as a nested object before
 * parsing it.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object ProductSearchResultItemReader : (ResponseReader.ListItemReader) -> CyroRiaQuery.ProductSearchResult {
    override operator fun invoke(reader: ResponseReader.ListItemReader): CyroRiaQuery.ProductSearchResult {
        return reader.readObject { reader -> ProductSearchResultReader.invoke(reader) }
    }
}
