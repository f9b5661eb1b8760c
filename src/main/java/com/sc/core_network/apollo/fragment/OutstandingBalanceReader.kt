/*
 * Builds the outstandingBalance object. It reads __typename, then has
 * OutstandingBalanceFieldsReader map the embedded fragment through DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object OutstandingBalanceReader : (ResponseReader) -> CardSummary.Sponsor {
    override operator fun invoke(reader: ResponseReader): CardSummary.Sponsor {
        val __typename = reader.readString(CardSummary.Sponsor.FIELDS[0])!!
        // Index 0 of Fragments.FIELDS selects the fragment. The !! throws if the fragment is
        // missing.
        val __fragment = CardSummary.Sponsor.SponsorFragment(
          amount = reader.readFragment<DisplayBalanceFields>(CardSummary.Sponsor.SponsorFragment.FIELDS[0], OutstandingBalanceFieldsReader)!!
        )
        return CardSummary.Sponsor(
          typename = __typename,
          sponsorFragment = __fragment
        )
    }
}
