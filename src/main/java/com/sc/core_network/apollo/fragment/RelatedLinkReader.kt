/*
 * Builds one quickLinks list element of type QuickLink1. It reads __typename, then has
 * RelatedLinkFieldsReader map the fragment via QuickLinkFields.read.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object RelatedLinkReader : (ResponseReader) -> CardSummary.RelatedLink {
    override operator fun invoke(reader: ResponseReader): CardSummary.RelatedLink {
        val __typename = reader.readString(CardSummary.RelatedLink.FIELDS[0])!!
        // The fragment is required, so an element without it throws.
        val __fragment = CardSummary.RelatedLink.RelatedLinkFragment(
          quickLinkFields = reader.readFragment<QuickLinkFields>(CardSummary.RelatedLink.RelatedLinkFragment.FIELDS[0], RelatedLinkFieldsReader)!!
        )
        return CardSummary.RelatedLink(
          typename = __typename,
          relatedLinkFragment = __fragment
        )
    }
}
