/*
 * Feeds a ProductDetails value to a p_2 writer, matching each property to the
 * ProductDetails.responseFields entry with the same index, from 0 through 8. Optional nested
 * objects become either a marshaller or null, and each of the four lists is passed with its own
 * item writer.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import apollo.reader.k_2
import apollo.reader.p_2
import app.graphql.writers.ProductDetailsFooterMarshaller
import app.graphql.writers.ProductDetailsSummaryWriter

class ProductDetailsMarshaller(val details: ProductDetails) : k_2 {
    override fun a(writer: p_2) {
        val j = ProductDetails.responseFields
        // The cast to ResponseField.d_2 fails at runtime unless entry 0 has that type.
        writer.f(j[0] as ResponseField.d_2, details.productId)
        writer.a(j[1], details.title)
        writer.c(j[2], if (details.product != null) ProductDetailsFooterMarshaller(details.product) else null)
        writer.g(j[3], details.accountDetails, AccountDetailWriter)
        // transactionsSection is wrapped in ProductDetailsSummaryWriter only when it is present,
        // and null is passed otherwise.
        writer.c(j[4], if (details.transactionsSection != null) ProductDetailsSummaryWriter(details.transactionsSection) else null)
        writer.g(j[5], details.quickLinks, QuickLinkWriter)
        writer.g(j[6], details.mpfFunds, MpfFundWriter)
        writer.g(j[7], details.secondaryQuickLinks, SecondaryQuickLinkWriter)
        writer.a(j[8], details.label)
    }
}
