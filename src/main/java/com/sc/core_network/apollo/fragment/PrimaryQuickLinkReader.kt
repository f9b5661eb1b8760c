/*
 * Builds one detailsPrimaryQuickLinks entry. It reads __typename, then reads the fragment through
 * PrimaryQuickLinkFragmentReader. That reader returns an ErrorFields, which is stored as
 * quickLink.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object PrimaryQuickLinkReader : (ResponseReader) -> CardSummary.Feature {
    override operator fun invoke(reader: ResponseReader): CardSummary.Feature {
        val __typename = reader.readString(CardSummary.Feature.FIELDS[0])!!
        // Index 0 of Fragments.FIELDS selects the fragment. The !! throws if the response carries
        // none, so every entry has a quickLink.
        val __fragment = CardSummary.Feature.FeatureFragment(
          errorFields = reader.readFragment<ErrorFields>(CardSummary.Feature.FeatureFragment.FIELDS[0], PrimaryQuickLinkFragmentReader)!!
        )
        return CardSummary.Feature(
          typename = __typename,
          featureFragment = __fragment
        )
    }
}
