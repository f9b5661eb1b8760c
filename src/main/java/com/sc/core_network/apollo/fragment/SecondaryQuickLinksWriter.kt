/*
 * Writes each detailsSecondaryQuickLinks entry as an object through CardCategoryMarshaller.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.CardCategoryMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

object SecondaryQuickLinksWriter : (List<CardSummary.Category?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<CardSummary.Category?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing. A null entry is written as a null object, mirroring the
        // reader, which keeps null elements.
        value?.forEach { value ->
          listItemWriter.writeObject(value?.let { CardCategoryMarshaller(it)})
        }
      }
}
