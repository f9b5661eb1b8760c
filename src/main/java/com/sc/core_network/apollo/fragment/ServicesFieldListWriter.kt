/*
 * Wraps each Field in list order in a ServicesMarshaller and writes it with
 * listItemWriter.writeObject; a null or empty list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.ServicesMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

// Writes the fields of a Services fragment, one object per list entry.
object ServicesFieldListWriter : Function2<List<Services.Field>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(items: List<Services.Field>?, listItemWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { item ->
            listItemWriter.writeObject(ServicesMarshaller(item))
        }
    }
}
