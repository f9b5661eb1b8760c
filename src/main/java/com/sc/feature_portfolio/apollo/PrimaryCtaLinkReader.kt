/*
 * Wraps CtaLink.CtaLinkFactory.fromReader as the function object PrimaryCtaReader passes to a.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.CtaLink
import com.apollographql.apollo.api.internal.ResponseReader

object PrimaryCtaLinkReader : (ResponseReader) -> CtaLink {
  override fun invoke(reader: ResponseReader): CtaLink = CtaLink.fromReader(reader)
}
