/*
 * Builds a Feedback from seven FIELDS entries, which are passed to the constructor in index order.
 */
package com.sc.feature_portfolio.apollo

import apollo.reader.l_2

object FeedbackReader : (l_2) -> GetPreLoginBannerOffersQuery.Feedback {
  override fun invoke(reader: l_2): GetPreLoginBannerOffersQuery.Feedback {
    val f = GetPreLoginBannerOffersQuery.Feedback.FIELDS
    // Only entries 0 and 1 use !!, so a null there throws NullPointerException; the others pass
    // through unchecked.
    val string0 = reader.f(f[0])!!
    val string1 = reader.f(f[1])!!
    val string2 = reader.f(f[2])
    val string3 = reader.f(f[3])
    val string4 = reader.f(f[4])
    val int0 = reader.h(f[5])
    val string5 = reader.f(f[6])
    return GetPreLoginBannerOffersQuery.Feedback(string0, string1, string2, string3, string4, int0,
        string5)
  }
}
