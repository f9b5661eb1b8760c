/*
 * Writes each quickLinks element (RelatedLink) as an object through RelatedLinkWriter.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.RelatedLinkWriter
import com.apollographql.apollo.api.internal.ResponseWriter

object RelatedLinksWriter : (List<CardSummary.RelatedLink?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<CardSummary.RelatedLink?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing. A null element becomes a null object, keeping its position
        // in the list.
        value?.forEach { value ->
          listItemWriter.writeObject(value?.let { RelatedLinkWriter(it)})
        }
      }
}
