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
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class OfferMarshaller(
    private val offer: GetCustomerOffersQuery.Offer
): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val RESPONSE_FIELDS = GetCustomerOffersQuery.Offer.RESPONSE_FIELDS
        writer.writeString(RESPONSE_FIELDS[0], offer.__typename)
        writer.writeString(RESPONSE_FIELDS[1], offer.id)
        writer.writeString(RESPONSE_FIELDS[2], offer.subtitle)
        writer.writeString(RESPONSE_FIELDS[3], offer.imageUrl)
        // Each nested object is wrapped in its own marshaller only when present; a null brand,
        // merchant, seller or discount passes null instead.
        writer.writeObject(RESPONSE_FIELDS[4], offer.brand?.let { TimeSeriesMarshaller(it) })
        writer.writeObject(RESPONSE_FIELDS[5], offer.merchant?.let { HoldingWriter(it) })
        writer.writeObject(RESPONSE_FIELDS[6], offer.seller?.let { HoldingSummaryWriter(it) })
        writer.writeObject(RESPONSE_FIELDS[7], offer.discount?.let { QuoteMarshaller(it) })
        writer.writeInt(RESPONSE_FIELDS[8], offer.quantity)
        writer.writeList(RESPONSE_FIELDS[9], offer.labels, LabelsWriter)
    }
}
