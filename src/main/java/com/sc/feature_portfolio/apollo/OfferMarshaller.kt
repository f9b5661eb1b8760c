/*
 * Writes one GetCustomerOffersQuery.Offer out through the given writer, pairing each property with
 * the RESPONSE_FIELDS entry at the same index, so the order of these calls must stay in step with
 * that array.
 */
package com.sc.feature_portfolio.apollo

import app.apollo.marshal.HoldingSummaryWriter
import app.apollo.marshal.HoldingWriter
import app.apollo.marshal.QuoteMarshaller
import app.apollo.marshal.TimeSeriesMarshaller

class OfferMarshaller(
    private val offer: GetCustomerOffersQuery.Offer
): q7.k_2 {
    override fun a(writer: q7.p_2) {
        val RESPONSE_FIELDS = GetCustomerOffersQuery.Offer.RESPONSE_FIELDS
        writer.a(RESPONSE_FIELDS[0], offer.__typename)
        writer.a(RESPONSE_FIELDS[1], offer.id)
        writer.a(RESPONSE_FIELDS[2], offer.subtitle)
        writer.a(RESPONSE_FIELDS[3], offer.image_url)
        // Each nested object is wrapped in its own marshaller only when present; a null brand,
        // merchant, seller or discount passes null instead.
        writer.c(RESPONSE_FIELDS[4], offer.brand?.let { TimeSeriesMarshaller(it) })
        writer.c(RESPONSE_FIELDS[5], offer.merchant?.let { HoldingWriter(it) })
        writer.c(RESPONSE_FIELDS[6], offer.seller?.let { HoldingSummaryWriter(it) })
        writer.c(RESPONSE_FIELDS[7], offer.discount?.let { QuoteMarshaller(it) })
        writer.b(RESPONSE_FIELDS[8], offer.quantity)
        writer.g(RESPONSE_FIELDS[9], offer.labels, OfferLabelWriter)
    }
}
