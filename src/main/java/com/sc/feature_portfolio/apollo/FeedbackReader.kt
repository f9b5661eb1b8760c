/*
 * Builds a Feedback from seven FIELDS entries, which are passed to the constructor in index order.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object FeedbackReader : (ResponseReader) -> GetPreLoginBannerOffersQuery.Asset {
  override fun invoke(reader: ResponseReader): GetPreLoginBannerOffersQuery.Asset {
    val f = GetPreLoginBannerOffersQuery.Asset.FIELDS
    // Only entries 0 and 1 use !!, so a null there throws NullPointerException; the others pass
    // through unchecked.
    val string0 = reader.readString(f[0])!!
    val string1 = reader.readString(f[1])!!
    val string2 = reader.readString(f[2])
    val string3 = reader.readString(f[3])
    val string4 = reader.readString(f[4])
    val int0 = reader.readInt(f[5])
    val string5 = reader.readString(f[6])
    return GetPreLoginBannerOffersQuery.Asset(string0, string1, string2, string3, string4, int0,
        string5)
  }
}
