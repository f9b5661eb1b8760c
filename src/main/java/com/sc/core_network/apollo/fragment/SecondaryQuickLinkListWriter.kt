/*
 * Writes each SecondaryQuickLink through its marshaller to a ListItemWriter, in list order. When
 * the whole list is null, nothing is written.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.ProductDetailsItemWriter
import com.apollographql.apollo.api.internal.ResponseWriter


object SecondaryQuickLinkListWriter : Function2<List<ProductDetails.SecondaryQuickLink?>?, ResponseWriter.ListItemWriter, Unit> {

    override fun invoke(secondaryLinks: List<ProductDetails.SecondaryQuickLink?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // null items are written as null objects
        secondaryLinks?.forEach { secondaryLink -> listItemWriter.writeObject(secondaryLink?.let { ProductDetailsItemWriter(it) }) }
    }
}
