/*
 * Reads one element of the detailsPrimaryQuickLinks list as a nested object and passes its fields
 * to PrimaryQuickLinkReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object PrimaryQuickLinksItemReader : (ResponseReader.ListItemReader) -> CardSummary.Feature {
    override operator fun invoke(reader: ResponseReader.ListItemReader): CardSummary.Feature = reader.readObject<CardSummary.Feature>(PrimaryQuickLinkReader)
}
