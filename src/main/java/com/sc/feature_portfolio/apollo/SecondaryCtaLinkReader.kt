/*
 * Works like PrimaryCtaLinkReader, but SecondaryCtaReader is the one that hands it to a.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.CtaLink
import apollo.reader.l_2

object SecondaryCtaLinkReader : (l_2) -> CtaLink {
  override fun invoke(reader: l_2): CtaLink = CtaLink.CtaLinkFactory.fromReader(reader)
}
