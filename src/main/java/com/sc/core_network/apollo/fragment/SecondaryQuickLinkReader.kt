/*
 * Builds one detailsSecondaryQuickLinks entry. It reads __typename, then reads the fragment
 * through SecondaryQuickLinkFragmentReader. That reader returns an ErrorFields, which is stored as
 * quickLink.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object SecondaryQuickLinkReader : (ResponseReader) -> CardSummary.Category {
    override operator fun invoke(reader: ResponseReader): CardSummary.Category {
        val __typename = reader.readString(CardSummary.Category.FIELDS[0])!!
        // Index 0 of Fragments.FIELDS selects the fragment. The !! throws if it is absent, so a
        // built entry always holds a quickLink.
        val __fragment = CardSummary.Category.CategoryFragment(
          errorFields = reader.readFragment<ErrorFields>(CardSummary.Category.CategoryFragment.FIELDS[0], SecondaryQuickLinkFragmentReader)!!
        )
        return CardSummary.Category(
          typename = __typename,
          categoryFragment = __fragment
        )
    }
}
