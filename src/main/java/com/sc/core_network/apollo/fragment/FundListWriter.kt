/*
 * Writes each MpfFund in list order through its marshaller to a ListItemWriter. A null list writes
 * nothing, while a null item is still written.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.ProductDetailsMarshaller3
import com.apollographql.apollo.api.internal.ResponseWriter


object FundListWriter : Function2<List<ProductDetails.MpfFund2?>?, ResponseWriter.ListItemWriter, Unit> {

    override fun invoke(list: List<ProductDetails.MpfFund2?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // null items are written as null objects
        list?.forEach { mpfFund -> listItemWriter.writeObject(mpfFund?.let { ProductDetailsMarshaller3(it) }) }
    }

}
