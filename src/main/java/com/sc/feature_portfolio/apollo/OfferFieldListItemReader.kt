/*
 * OfferReader passes this to g, and each list item is handed to OfferFieldReader through a.
 */
package com.sc.feature_portfolio.apollo

import apollo.reader.l_2

object OfferFieldListItemReader : (l_2.a_2) -> GetPreLoginBannerOffersQuery.OfferField {
  override fun invoke(listItemReader: l_2.a_2): GetPreLoginBannerOffersQuery.OfferField =
      listItemReader.a(OfferFieldReader)
}
