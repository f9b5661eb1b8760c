/*
 * Feeds a ProductDetails value to a p_2 writer, matching each property to the
 * ProductDetails.responseFields entry with the same index, from 0 through 8. Optional nested
 * objects become either a marshaller or null, and each of the four lists is passed with its own
 * item writer.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import app.graphql.writers.ProductDetailsFooterMarshaller
import app.graphql.writers.ProductDetailsSummaryWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductDetailsMarshaller(val details: ProductDetails) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val responseFields = ProductDetails.RESPONSE_FIELDS
        // The cast to ResponseField.d_2 fails at runtime unless entry 0 has that type.
        writer.writeCustom(responseFields[0] as ResponseField.CustomTypeField, details.productId)
        writer.writeString(responseFields[1], details.title)
        writer.writeObject(responseFields[2], if (details.product != null) ProductDetailsFooterMarshaller(details.product) else null)
        writer.writeList(responseFields[3], details.accountDetails, AccountDetailListWriter)
        // transactionsSection is wrapped in ProductDetailsSummaryWriter only when it is present,
        // and null is passed otherwise.
        writer.writeObject(responseFields[4], if (details.transactionsSection != null) ProductDetailsSummaryWriter(details.transactionsSection) else null)
        writer.writeList(responseFields[5], details.quickLinks, ProductDetailsQuickLinkListWriter)
        writer.writeList(responseFields[6], details.mpfFunds, FundListWriter)
        writer.writeList(responseFields[7], details.secondaryQuickLinks, SecondaryQuickLinkListWriter)
        writer.writeString(responseFields[8], details.summary)
    }
}
