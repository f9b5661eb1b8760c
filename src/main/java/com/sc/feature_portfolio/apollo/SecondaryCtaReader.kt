/*
 * Builds SecondaryCta like PrimaryCtaReader does, but reads the CtaLink fragment through
 * SecondaryCtaLinkReader before wrapping it in Fragments.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.CtaLink
import com.apollographql.apollo.api.internal.ResponseReader

object SecondaryCtaReader : (ResponseReader) -> GetPreLoginBannerOffersQuery.SecondaryCta {
  override fun invoke(reader: ResponseReader): GetPreLoginBannerOffersQuery.SecondaryCta {
    val first = reader.readString(GetPreLoginBannerOffersQuery.SecondaryCta.FIELDS[0])!!
    // The fragment key comes from Fragments.FIELDS. Both reads use !!, so a null result throws
    // NullPointerException.
    val ctaLinkFields: CtaLink =
        reader.readFragment(GetPreLoginBannerOffersQuery.SecondaryCta.Fragments.FIELDS[0],
        SecondaryCtaLinkReader)!!
    return GetPreLoginBannerOffersQuery.SecondaryCta(first,
        GetPreLoginBannerOffersQuery.SecondaryCta.Fragments(ctaLinkFields))
  }
}
