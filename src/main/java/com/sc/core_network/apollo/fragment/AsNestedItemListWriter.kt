/*
 * Wraps each SubItem in list order in a ServicesListMarshaller and writes it with
 * listItemWriter.writeObject; a null or empty list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.ServicesListMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

// Writes the sub-items of an AsNestedItem, one object per list entry.
object AsNestedItemListWriter : Function2<List<Services.SubItem>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(items: List<Services.SubItem>?, listItemWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { item ->
            listItemWriter.writeObject(ServicesListMarshaller(item))
        }
    }
}
