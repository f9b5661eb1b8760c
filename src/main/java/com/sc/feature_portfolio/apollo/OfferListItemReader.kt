/*
 * DataReader passes this to g, and each list item is handed to OfferReader through a.
 */
package com.sc.feature_portfolio.apollo

import apollo.reader.l_2

object OfferListItemReader : (l_2.a_2) -> GetPreLoginBannerOffersQuery.Offer {
  override fun invoke(listItemReader: l_2.a_2): GetPreLoginBannerOffersQuery.Offer =
      listItemReader.a(OfferReader)
}
