/*
 * Wraps each product item in a HoldingDetailItemWriter and passes it, in list order, to
 * listItemWriter; a null list writes nothing, a null item throws.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.p_2
import app.graphql.writers.HoldingDetailItemWriter

object ProductItemListWriter:(List<HoldingDetail.ProductItem?>?, p_2.a_2)->Unit{
    override fun invoke(list: List<HoldingDetail.ProductItem?>?, listItemWriter: p_2.a_2) {
        list?.forEach { value ->
            listItemWriter.b(HoldingDetailItemWriter(value!!))
        }
    }
}
