/*
 * Writes each quickLinks element (QuickLink1) as an object through LinkNFragmentWriter.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.LinkNFragmentWriter
import com.apollographql.apollo.api.internal.ResponseWriter

object RelatedLinksWriter : (List<CreditCardAccountFields.QuickLink1?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<CreditCardAccountFields.QuickLink1?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing. A null element becomes a null object, keeping its position
        // in the list.
        value?.forEach { value ->
          listItemWriter.writeObject(value?.let { LinkNFragmentWriter(it)})
        }
      }
}
