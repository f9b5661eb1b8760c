/*
 * Wraps each product item in a HoldingDetailItemWriter and passes it, in list order, to
 * listItemWriter; a null list writes nothing, a null item throws.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.HoldingDetailItemWriter
import com.apollographql.apollo.api.internal.ResponseWriter

object HoldingDetailProductItemListWriter:(List<HoldingDetail.ProductItem?>?, ResponseWriter.ListItemWriter)->Unit{
    override fun invoke(list: List<HoldingDetail.ProductItem?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { value ->
            listItemWriter.writeObject(HoldingDetailItemWriter(value!!))
        }
    }
}
