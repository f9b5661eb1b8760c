/*
 * Reads one element of the detailsSecondaryQuickLinks list as a nested object and passes its
 * fields to SecondaryQuickLinkReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object SecondaryQuickLinksItemReader : (ResponseReader.ListItemReader) -> CardSummary.Category {
    override operator fun invoke(reader: ResponseReader.ListItemReader): CardSummary.Category = reader.readObject<CardSummary.Category>(SecondaryQuickLinkReader)
}
