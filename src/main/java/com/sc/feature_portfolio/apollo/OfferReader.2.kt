/*
 * Builds an Offer from ten FIELDS entries in index order: nested objects come through d with the
 * four object readers, and the list comes through g with OfferFieldListItemReader.
 */
package com.sc.feature_portfolio.apollo

import apollo.reader.l_2

object OfferReader : (l_2) -> GetPreLoginBannerOffersQuery.Offer {
  override fun invoke(reader: l_2): GetPreLoginBannerOffersQuery.Offer {
    val f = GetPreLoginBannerOffersQuery.Offer.FIELDS
    // Only entries 0 and 1 use !!, so only those throw NullPointerException when null.
    val string0 = reader.f(f[0])!!
    val string1 = reader.f(f[1])!!
    val string2 = reader.f(f[2])
    val string3 = reader.f(f[3])
    val images = reader.d(f[4], ImagesReader)
    val primaryCta = reader.d(f[5], PrimaryCtaReader)
    val secondaryCta = reader.d(f[6], SecondaryCtaReader)
    val feedback = reader.d(f[7], FeedbackReader)
    val int0 = reader.h(f[8])
    val fields = reader.g(f[9], OfferFieldListItemReader)
    return GetPreLoginBannerOffersQuery.Offer(string0, string1, string2, string3, images,
        primaryCta, secondaryCta, feedback, int0, fields)
  }
}
