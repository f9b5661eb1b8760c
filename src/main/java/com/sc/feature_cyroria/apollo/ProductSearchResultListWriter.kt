/*
 * Writes each ProductSearchResult, in list order, as an object through ProductSearchResultWriter.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseWriter


object ProductSearchResultListWriter : (List<CyroRiaQuery.ProductSearchResult>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(value: List<CyroRiaQuery.ProductSearchResult>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list is skipped, leaving the output the same as for an empty list.
        if (value != null) {
            for (item in value) {
                listItemWriter.writeObject(CategoryMarshaller(item))
            }
        }
    }
}
