/*
 * DataReader passes this to g, and each list item is handed to OfferReader through a.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object OfferListItemReader : (ResponseReader.ListItemReader) -> GetPreLoginBannerOffersQuery.Offer {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): GetPreLoginBannerOffersQuery.Offer =
      listItemReader.readObject(GetPreLoginBannerOffersQuery.OfferReader)
}
