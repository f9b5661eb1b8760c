/*
 * Builds SecondaryCta like PrimaryCtaReader does, but reads the CtaLink fragment through
 * SecondaryCtaLinkReader before wrapping it in Fragments.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.CtaLink
import com.apollographql.apollo.api.internal.ResponseReader

object SecondaryCtaReader : (ResponseReader) -> GetPreLoginBannerOffersQuery.Link {
  override fun invoke(reader: ResponseReader): GetPreLoginBannerOffersQuery.Link {
    val first = reader.readString(GetPreLoginBannerOffersQuery.Link.FIELDS[0])!!
    // The fragment key comes from Fragments.FIELDS. Both reads use !!, so a null result throws
    // NullPointerException.
    val ctaLinkFields: CtaLink =
        reader.readFragment(GetPreLoginBannerOffersQuery.Link.Fragments.FIELDS[0],
        SecondaryCtaLinkReader)!!
    return GetPreLoginBannerOffersQuery.Link(first,
        GetPreLoginBannerOffersQuery.Link.Fragments(ctaLinkFields))
  }
}
