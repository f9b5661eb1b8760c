/*
 * Builds an Offers value from a reader: the first two FIELDS entries must be non-null, and the
 * third is read through g with OfferListItemReader.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


// Reads the offers object of the query data.
object DataReader : (ResponseReader) -> GetPreLoginBannerOffersQuery.Offers2 {
  override fun invoke(reader: ResponseReader): GetPreLoginBannerOffersQuery.Offers2 {
    val f = GetPreLoginBannerOffersQuery.Offers2.FIELDS
    val string0 = reader.readString(f[0])!!
    val string1 = reader.readString(f[1])!!
    val preLoginBannerOffers = reader.readList(f[2], OfferListItemReader)
    return GetPreLoginBannerOffersQuery.Offers2(string0, string1, preLoginBannerOffers)
  }
}
