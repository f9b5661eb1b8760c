/*
 * Writes a GetCustomerOffersQuery.Offers container: typename and title go to RESPONSE_FIELDS 0 and
 * 1, and every item in the list is handed to OfferItemWriter.
 */
package com.sc.feature_portfolio.apollo

class OffersMarshaller(
    private val offers: GetCustomerOffersQuery.Offers
) : q7.k_2 {
    override fun a(writer: q7.p_2) {
        val RESPONSE_FIELDS = GetCustomerOffersQuery.Offers.RESPONSE_FIELDS
        writer.a(RESPONSE_FIELDS[0], offers.__typename)
        writer.a(RESPONSE_FIELDS[1], offers.title)
        writer.g(RESPONSE_FIELDS[2], offers.items, OfferItemWriter)
    }
}
