/*
 * Writes each ProductDetails.QuickLink to a ListItemWriter through its marshaller, in list order.
 * A null list writes nothing at all.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.ProductHeaderMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


object ProductDetailsQuickLinkListWriter : Function2<List<ProductDetails.QuickLink>?, ResponseWriter.ListItemWriter, Unit> {

    override fun invoke(quickLinks: List<ProductDetails.QuickLink>?, listItemWriter: ResponseWriter.ListItemWriter) {
        quickLinks?.forEach { quickLink -> listItemWriter.writeObject(ProductHeaderMarshaller(quickLink)) }
    }
}
