/*
 * OfferReader passes this to g, and each list item is handed to OfferFieldReader through a.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object OfferFieldListItemReader : (ResponseReader.ListItemReader) -> GetPreLoginBannerOffersQuery.Tag {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): GetPreLoginBannerOffersQuery.Tag =
      listItemReader.readObject(OfferFieldReader)
}
