/*
 * Reads one element of the quickLinks list as a nested object, delegating to RelatedLinkReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object RelatedLinksItemReader : (ResponseReader.ListItemReader) -> CreditCardAccountFields.QuickLink1 {
    override operator fun invoke(reader: ResponseReader.ListItemReader): CreditCardAccountFields.QuickLink1 = reader.readObject<CreditCardAccountFields.QuickLink1>(RelatedLinkReader)
}
