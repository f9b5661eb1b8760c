/*
 * Writes a HoldingDetail.ProductDetail, with symbol and name against FIELDS[0] and FIELDS[1] and
 * then items at FIELDS[2]. Each element delegates to its own marshaller, and a null list iterates
 * nothing.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.HoldingDetailItemWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class ProductDetailMarshaller(@JvmField val detail: HoldingDetail.ProductDetail) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(HoldingDetail.ProductDetail.FIELDS[0], detail.symbol)
        writer.writeString(HoldingDetail.ProductDetail.FIELDS[1], detail.name)
        writer.writeList(HoldingDetail.ProductDetail.FIELDS[2], detail.items) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(item?.let { HoldingDetailItemWriter(it) }) }
        }
    }
}
