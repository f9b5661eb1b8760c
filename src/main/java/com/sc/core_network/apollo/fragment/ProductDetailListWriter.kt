/*
 * Wraps each product detail in a ProductDetailMarshaller and passes it, in order, to
 * listItemWriter; a null list writes nothing, null items throw.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.p_2

object ProductDetailListWriter:(List<HoldingDetail.ProductDetail?>?, p_2.a_2)->Unit{

    override fun invoke(list: List<HoldingDetail.ProductDetail?>?, listItemWriter: p_2.a_2) {
        list?.forEach { value ->
            listItemWriter.b(ProductDetailMarshaller(value!!))
        }
    }

}
