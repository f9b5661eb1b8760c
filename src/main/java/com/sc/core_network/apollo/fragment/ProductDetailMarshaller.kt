/*
 * Writes a HoldingDetail.ProductDetail, with symbol and name against FIELDS[0] and FIELDS[1] and
 * then items at FIELDS[2]. Each element delegates to its own marshaller, and a null list iterates
 * nothing.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2

class ProductDetailMarshaller(@JvmField val detail: HoldingDetail.ProductDetail) : k_2 {
    override fun a(writer: p_2) {
        writer.a(HoldingDetail.ProductDetail.FIELDS[0], detail.symbol)
        writer.a(HoldingDetail.ProductDetail.FIELDS[1], detail.name)
        writer.g(HoldingDetail.ProductDetail.FIELDS[2], detail.items) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.c(item?.marshaller()) }
        }
    }
}
