/*
 * Adapts a nullable list of label arguments to a list writer, handing each entry over in order.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.LabelValueWriter as LabelArgsMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

// Writes each label argument through its marshaller; null entries are written as null.
internal object LabelArgsListWriter : Function2<List<AdditionalInfoFields.LabelArgs?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(it: List<AdditionalInfoFields.LabelArgs?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items at all.
        it?.forEach {
            listItemWriter.writeObject(it?.let { LabelArgsMarshaller(it) })
        }
    }
}
