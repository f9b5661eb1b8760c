/*
 * Serializes a list of ProductAttributeRef by writing each item, in order, as an object through
 * ProductAttributeRefWriter.
 */
package com.sc.feature_cyroria.apollo

import cyroria.ProductAttributeRefWriter
import com.apollographql.apollo.api.internal.ResponseWriter

object ProductAttributeRefListWriter : (List<CyroRiaQuery.ProductAttributeRef>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(value: List<CyroRiaQuery.ProductAttributeRef>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, the same as an empty list.
        if (value != null) {
            for (item in value) {
                listItemWriter.writeObject(ProductAttributeRefWriter(item))
            }
        }
    }
}
