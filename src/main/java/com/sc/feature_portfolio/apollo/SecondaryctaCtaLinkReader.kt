/*
 * Parses the secondary call-to-action link fragment by delegating to CtaLink.Companion.fromReader.
 */
package com.sc.feature_portfolio.apollo

import apollo.reader.ResponseReader
import app.graphql.writers.CtaLink

internal object SecondaryctaCtaLinkReader : Function1<ResponseReader, CtaLink> {
    override fun invoke(reader: ResponseReader): CtaLink = CtaLink.Companion.fromReader(reader)
}
