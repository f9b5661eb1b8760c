/*
 * Parses the primary call-to-action link fragment by delegating to CtaLink.Companion.fromReader.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.CtaLink
import com.apollographql.apollo.api.internal.ResponseReader

internal object PrimaryctaCtaLinkReader : Function1<ResponseReader, CtaLink> {
    override fun invoke(reader: ResponseReader): CtaLink = CtaLink.Companion.fromReader(reader)
}
