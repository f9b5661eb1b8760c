/*
 * Writes each detailsSecondaryQuickLinks entry as an object through FragmentF2Marshaller.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.FragmentF2Marshaller
import com.apollographql.apollo.api.internal.ResponseWriter

object SecondaryQuickLinksWriter : (List<CreditCardAccountFields.DetailsSecondaryQuickLink?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<CreditCardAccountFields.DetailsSecondaryQuickLink?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing. A null entry is written as a null object, mirroring the
        // reader, which keeps null elements.
        value?.forEach { value ->
          listItemWriter.writeObject(value?.let { FragmentF2Marshaller(it)})
        }
      }
}
