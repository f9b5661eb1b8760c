/*
 * Builds SecondaryCta like PrimaryCtaReader does, but reads the CtaLink fragment through
 * SecondaryCtaLinkReader before wrapping it in Fragments.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.CtaLink
import apollo.reader.l_2

object SecondaryCtaReader : (l_2) -> GetPreLoginBannerOffersQuery.SecondaryCta {
  override fun invoke(reader: l_2): GetPreLoginBannerOffersQuery.SecondaryCta {
    val first = reader.f(GetPreLoginBannerOffersQuery.SecondaryCta.FIELDS[0])!!
    // The fragment key comes from Fragments.FIELDS. Both reads use !!, so a null result throws
    // NullPointerException.
    val ctaLinkFields: CtaLink =
        reader.a(GetPreLoginBannerOffersQuery.SecondaryCta.Fragments.FIELDS[0],
        SecondaryCtaLinkReader)!!
    return GetPreLoginBannerOffersQuery.SecondaryCta(first,
        GetPreLoginBannerOffersQuery.SecondaryCta.Fragments(ctaLinkFields))
  }
}
