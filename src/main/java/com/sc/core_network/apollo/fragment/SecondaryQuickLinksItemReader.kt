/*
 * Reads one element of the detailsSecondaryQuickLinks list as a nested object and passes its
 * fields to SecondaryQuickLinkReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object SecondaryQuickLinksItemReader : (ResponseReader.ListItemReader) -> CreditCardAccountFields.DetailsSecondaryQuickLink {
    override operator fun invoke(reader: ResponseReader.ListItemReader): CreditCardAccountFields.DetailsSecondaryQuickLink = reader.readObject<CreditCardAccountFields.DetailsSecondaryQuickLink>(SecondaryQuickLinkReader)
}
