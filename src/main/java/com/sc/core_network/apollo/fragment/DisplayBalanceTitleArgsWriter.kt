/*
 * Writes each displayBalanceTitleArgs element as an object through HoldingMarshaller.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.HoldingMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

object DisplayBalanceTitleArgsWriter : (List<CardSummary.Bank?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<CardSummary.Bank?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing. A null element is written as a null object rather than
        // skipped, so list positions are kept.
        value?.forEach { value ->
          listItemWriter.writeObject(value?.let { HoldingMarshaller(it)})
        }
      }
}
