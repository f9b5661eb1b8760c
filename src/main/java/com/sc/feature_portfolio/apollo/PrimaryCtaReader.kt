/*
 * Builds PrimaryCta from its first FIELDS entry plus a CtaLink fragment read through
 * PrimaryCtaLinkReader, then wraps that link in Fragments.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.CtaLink
import com.apollographql.apollo.api.internal.ResponseReader

object PrimaryCtaReader : (ResponseReader) -> GetPreLoginBannerOffersQuery.Subtitle {
  override fun invoke(reader: ResponseReader): GetPreLoginBannerOffersQuery.Subtitle {
    val first = reader.readString(GetPreLoginBannerOffersQuery.Subtitle.FIELDS[0])!!
    // The fragment key comes from Fragments.FIELDS. Both values use !!, so a null entry or
    // fragment throws NullPointerException.
    val ctaLinkFields: CtaLink =
        reader.readFragment(GetPreLoginBannerOffersQuery.Subtitle.Fragments.FIELDS[0],
        PrimaryCtaLinkReader)!!
    return GetPreLoginBannerOffersQuery.Subtitle(first,
        GetPreLoginBannerOffersQuery.Subtitle.Fragments(ctaLinkFields))
  }
}
