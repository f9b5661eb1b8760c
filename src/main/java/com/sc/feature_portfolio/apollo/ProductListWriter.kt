/*
 * Writes each Product2 in a list as a nested object through its own marshaller; a null list writes
 * nothing.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseWriter


object ProductListWriter : (List<ProductDetailsQuery.Product2>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(itemList: List<ProductDetailsQuery.Product2>?, listItemWriter: ResponseWriter.ListItemWriter) {
        itemList?.forEach { listItem ->
            listItemWriter.writeObject(listItem.marshaller())
        }
    }
}
