/*
 * Reads one element of the quickLinks list as a nested object, delegating to RelatedLinkReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object RelatedLinksItemReader : (ResponseReader.ListItemReader) -> CardSummary.RelatedLink {
    override operator fun invoke(reader: ResponseReader.ListItemReader): CardSummary.RelatedLink = reader.readObject<CardSummary.RelatedLink>(RelatedLinkReader)
}
