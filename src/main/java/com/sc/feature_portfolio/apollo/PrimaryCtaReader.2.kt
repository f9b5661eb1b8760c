/*
 * Builds PrimaryCta from its first FIELDS entry plus a CtaLink fragment read through
 * PrimaryCtaLinkReader, then wraps that link in Fragments.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.CtaLink
import apollo.reader.l_2

object PrimaryCtaReader : (l_2) -> GetPreLoginBannerOffersQuery.PrimaryCta {
  override fun invoke(reader: l_2): GetPreLoginBannerOffersQuery.PrimaryCta {
    val first = reader.f(GetPreLoginBannerOffersQuery.PrimaryCta.FIELDS[0])!!
    // The fragment key comes from Fragments.FIELDS. Both values use !!, so a null entry or
    // fragment throws NullPointerException.
    val ctaLinkFields: CtaLink =
        reader.a(GetPreLoginBannerOffersQuery.PrimaryCta.Fragments.FIELDS[0],
        PrimaryCtaLinkReader)!!
    return GetPreLoginBannerOffersQuery.PrimaryCta(first,
        GetPreLoginBannerOffersQuery.PrimaryCta.Fragments(ctaLinkFields))
  }
}
