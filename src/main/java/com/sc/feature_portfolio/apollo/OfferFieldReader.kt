/*
 * Builds an OfferField from the first three FIELDS entries, each asserted with !!, so any null
 * aborts with NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object OfferFieldReader : (ResponseReader) -> GetPreLoginBannerOffersQuery.Tag {
  override fun invoke(reader: ResponseReader): GetPreLoginBannerOffersQuery.Tag {
    val f = GetPreLoginBannerOffersQuery.Tag.FIELDS
    val string0 = reader.readString(f[0])!!
    val string1 = reader.readString(f[1])!!
    val string2 = reader.readString(f[2])!!
    return GetPreLoginBannerOffersQuery.Tag(string0, string1, string2)
  }
}
