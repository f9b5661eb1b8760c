/*
 * Builds an Offer from ten FIELDS entries in index order: nested objects come through d with the
 * four object readers, and the list comes through g with OfferFieldListItemReader.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object OfferReader : (ResponseReader) -> GetPreLoginBannerOffersQuery.Offer {
  override fun invoke(reader: ResponseReader): GetPreLoginBannerOffersQuery.Offer {
    val f = GetPreLoginBannerOffersQuery.Offer.FIELDS
    // Only entries 0 and 1 use !!, so only those throw NullPointerException when null.
    val string0 = reader.readString(f[0])!!
    val string1 = reader.readString(f[1])!!
    val string2 = reader.readString(f[2])
    val string3 = reader.readString(f[3])
    val images = reader.readObject(f[4], ImagesReader)
    val primaryCta = reader.readObject(f[5], PrimaryCtaReader)
    val secondaryCta = reader.readObject(f[6], SecondaryCtaReader)
    val feedback = reader.readObject(f[7], FeedbackReader)
    val int0 = reader.readInt(f[8])
    val fields = reader.readList(f[9], OfferFieldListItemReader)
    return GetPreLoginBannerOffersQuery.Offer(string0, string1, string2, string3, images,
        primaryCta, secondaryCta, feedback, int0, fields)
  }
}
