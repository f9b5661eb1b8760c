/*
 * Writes one GetPreLoginBannerOffersQuery.Offer against FIELDS by index: scalars first, then four
 * optional nested objects, the priority value and the tag list.
 */
package com.sc.feature_portfolio.apollo

import app.apollo.marshal.HoldingDetailsMarshaller
import app.apollo.marshal.OptionalFieldMarshaller
import app.apollo.marshal.ProductFundMarshaller
import app.apollo.marshal.ProductLinkMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PreLoginBannerOfferMarshaller(
    private val offer: GetPreLoginBannerOffersQuery.Offer
): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val FIELDS = GetPreLoginBannerOffersQuery.Offer.FIELDS
        writer.writeString(FIELDS[0], offer.typename)
        writer.writeString(FIELDS[1], offer.id)
        writer.writeString(FIELDS[2], offer.title)
        writer.writeString(FIELDS[3], offer.description)
        // Headline, subtitle, link and image each get a marshaller only when non-null; otherwise
        // null is passed for that field, keeping later positions aligned.
        writer.writeObject(FIELDS[4], offer.headline?.let { ProductFundMarshaller(it) })
        writer.writeObject(FIELDS[5], offer.subtitle?.let { OptionalFieldMarshaller(it) })
        writer.writeObject(FIELDS[6], offer.link?.let { ProductLinkMarshaller(it) })
        writer.writeObject(FIELDS[7], offer.image?.let { HoldingDetailsMarshaller(it) })
        writer.writeInt(FIELDS[8], offer.priority)
        writer.writeList(FIELDS[9], offer.tags, OfferFieldsWriter)
    }
}
