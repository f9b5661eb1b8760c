/*
 * Writes a GetPreLoginBannerOffersQuery.Offers2 page: typename and cursor at FIELDS 0 and 1, then
 * every item through PreLoginBannerOfferItemWriter.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PreLoginBannerOffersMarshaller(
    private val offers: GetPreLoginBannerOffersQuery.Offers2
): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val FIELDS = GetPreLoginBannerOffersQuery.Offers2.FIELDS
        writer.writeString(FIELDS[0], offers.typename)
        writer.writeString(FIELDS[1], offers.cursor)
        writer.writeList(FIELDS[2], offers.items, GetPreLoginBannerOffersQuery.OffersWriter)
    }
}
