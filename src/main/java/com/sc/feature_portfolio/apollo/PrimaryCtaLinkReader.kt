/*
 * Wraps CtaLink.CtaLinkFactory.fromReader as the function object PrimaryCtaReader passes to a.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.CtaLink
import apollo.reader.l_2

object PrimaryCtaLinkReader : (l_2) -> CtaLink {
  override fun invoke(reader: l_2): CtaLink = CtaLink.CtaLinkFactory.fromReader(reader)
}
