/*
 * Builds an Offers value from a reader: the first two FIELDS entries must be non-null, and the
 * third is read through g with OfferListItemReader.
 */
package com.sc.feature_portfolio.apollo

import apollo.reader.l_2

// Reads the offers object of the query data.
object DataReader : (l_2) -> GetPreLoginBannerOffersQuery.Offers {
  override fun invoke(reader: l_2): GetPreLoginBannerOffersQuery.Offers {
    val f = GetPreLoginBannerOffersQuery.Offers.FIELDS
    val string0 = reader.f(f[0])!!
    val string1 = reader.f(f[1])!!
    val preLoginBannerOffers = reader.g(f[2], OfferListItemReader)
    return GetPreLoginBannerOffersQuery.Offers(string0, string1, preLoginBannerOffers)
  }
}
