/*
 * Works like PrimaryCtaLinkReader, but SecondaryCtaReader is the one that hands it to a.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.CtaLink
import com.apollographql.apollo.api.internal.ResponseReader

object SecondaryCtaLinkReader : (ResponseReader) -> CtaLink {
  override fun invoke(reader: ResponseReader): CtaLink = CtaLink.fromReader(reader)
}
