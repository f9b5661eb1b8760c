/*
 * Wraps each product detail in a ProductDetailMarshaller and passes it, in order, to
 * listItemWriter; a null list writes nothing, null items throw.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseWriter


object ProductDetailListWriter:(List<HoldingDetail.ProductDetail?>?, ResponseWriter.ListItemWriter)->Unit{

    override fun invoke(list: List<HoldingDetail.ProductDetail?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { value ->
            listItemWriter.writeObject(ProductDetailMarshaller(value!!))
        }
    }

}
