/*
 * Writes each detailsPrimaryQuickLinks entry as an object through LinkedFragmentMarshaller2.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.LinkedFragmentMarshaller2
import com.apollographql.apollo.api.internal.ResponseWriter

object PrimaryQuickLinksWriter : (List<CardSummary.Feature>?, ResponseWriter.ListItemWriter) -> Unit {
    /**
     * The elements are non-null here, which matches the reader's it!! on this list. A null list
     * still writes nothing.
     */
    override operator fun invoke(`value`: List<CardSummary.Feature>?, listItemWriter: ResponseWriter.ListItemWriter) {
        value?.forEach { value ->
          listItemWriter.writeObject(LinkedFragmentMarshaller2(value))
        }
      }
}
