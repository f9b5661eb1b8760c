/*
 * Writes a GetCustomerOffersQuery.Offers container: typename and title go to RESPONSE_FIELDS 0 and
 * 1, and every item in the list is handed to OfferItemWriter.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class OffersMarshaller(
    private val offers: GetCustomerOffersQuery.Offers
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val RESPONSE_FIELDS = GetCustomerOffersQuery.Offers.RESPONSE_FIELDS
        writer.writeString(RESPONSE_FIELDS[0], offers.__typename)
        writer.writeString(RESPONSE_FIELDS[1], offers.title)
        writer.writeList(RESPONSE_FIELDS[2], offers.items, OffersWriter)
    }
}
