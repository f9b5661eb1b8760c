/*
 * Reads one element of the detailsPrimaryQuickLinks list as a nested object and passes its fields
 * to PrimaryQuickLinkReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object PrimaryQuickLinksItemReader : (ResponseReader.ListItemReader) -> CreditCardAccountFields.DetailsPrimaryQuickLink {
    override operator fun invoke(reader: ResponseReader.ListItemReader): CreditCardAccountFields.DetailsPrimaryQuickLink = reader.readObject<CreditCardAccountFields.DetailsPrimaryQuickLink>(PrimaryQuickLinkReader)
}
