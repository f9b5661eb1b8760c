/*
 * Builds an OfferField from the first three FIELDS entries, each asserted with !!, so any null
 * aborts with NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import apollo.reader.l_2

object OfferFieldReader : (l_2) -> GetPreLoginBannerOffersQuery.OfferField {
  override fun invoke(reader: l_2): GetPreLoginBannerOffersQuery.OfferField {
    val f = GetPreLoginBannerOffersQuery.OfferField.FIELDS
    val string0 = reader.f(f[0])!!
    val string1 = reader.f(f[1])!!
    val string2 = reader.f(f[2])!!
    return GetPreLoginBannerOffersQuery.OfferField(string0, string1, string2)
  }
}
