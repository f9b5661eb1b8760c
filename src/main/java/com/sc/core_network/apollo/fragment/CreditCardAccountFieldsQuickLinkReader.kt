/*
 * Builds the single quickLink object. It reads __typename, then has QuickLinkFieldsReader map the
 * fragment through QuickLinkFields.read.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object CreditCardAccountFieldsQuickLinkReader : (ResponseReader) -> CardSummary.QuickLink {
    override operator fun invoke(reader: ResponseReader): CardSummary.QuickLink {
        val __typename = reader.readString(CardSummary.QuickLink.FIELDS[0])!!
        // The fragment is required: the !! throws if it is absent.
        val __fragment = CardSummary.QuickLink.QuickLinkFragment(
          quickLinkFields = reader.readFragment<QuickLinkFields>(CardSummary.QuickLink.QuickLinkFragment.FIELDS[0], QuickLinkFieldsReader)!!
        )
        return CardSummary.QuickLink(
          typename = __typename,
          quickLinkFragment = __fragment
        )
    }
}
