/*
 * Writes a GetPreLoginBannerOffersQuery.Offers page: typename and cursor at FIELDS 0 and 1, then
 * every item through PreLoginBannerOfferItemWriter.
 */
package com.sc.feature_portfolio.apollo

class PreLoginBannerOffersMarshaller(
    private val offers: GetPreLoginBannerOffersQuery.Offers
): q7.k_2 {
    override fun a(writer: q7.p_2) {
        val FIELDS = GetPreLoginBannerOffersQuery.Offers.FIELDS
        writer.a(FIELDS[0], offers.__typename)
        writer.a(FIELDS[1], offers.cursor)
        writer.g(FIELDS[2], offers.items, PreLoginBannerOfferItemWriter)
    }
}
