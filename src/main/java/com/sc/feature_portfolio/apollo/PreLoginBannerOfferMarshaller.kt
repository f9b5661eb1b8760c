/*
 * Writes one GetPreLoginBannerOffersQuery.Offer against FIELDS by index: scalars first, then four
 * optional nested objects, the priority value and the tag list.
 */
package com.sc.feature_portfolio.apollo

import app.apollo.marshal.HoldingDetailsMarshaller
import app.apollo.marshal.OptionalFieldMarshaller
import app.apollo.marshal.ProductFundMarshaller
import app.apollo.marshal.ProductLinkMarshaller

class PreLoginBannerOfferMarshaller(
    private val offer: GetPreLoginBannerOffersQuery.Offer
): q7.k_2 {
    override fun a(writer: q7.p_2) {
        val FIELDS = GetPreLoginBannerOffersQuery.Offer.FIELDS
        writer.a(FIELDS[0], offer.__typename)
        writer.a(FIELDS[1], offer.id)
        writer.a(FIELDS[2], offer.title)
        writer.a(FIELDS[3], offer.description)
        // Headline, subtitle, link and image each get a marshaller only when non-null; otherwise
        // null is passed for that field, keeping later positions aligned.
        writer.c(FIELDS[4], offer.headline?.let { ProductFundMarshaller(it) })
        writer.c(FIELDS[5], offer.subtitle?.let { OptionalFieldMarshaller(it) })
        writer.c(FIELDS[6], offer.link?.let { ProductLinkMarshaller(it) })
        writer.c(FIELDS[7], offer.image?.let { HoldingDetailsMarshaller(it) })
        writer.b(FIELDS[8], offer.priority)
        writer.g(FIELDS[9], offer.tags, OfferTagWriter)
    }
}
