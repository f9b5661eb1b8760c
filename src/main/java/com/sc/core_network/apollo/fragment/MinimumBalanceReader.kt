/*
 * Builds the minimumBalance object. It reads __typename, then has MinimumBalanceFieldsReader map
 * the fragment through DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object MinimumBalanceReader : (ResponseReader) -> CardSummary.Holder {
    override operator fun invoke(reader: ResponseReader): CardSummary.Holder {
        val __typename = reader.readString(CardSummary.Holder.FIELDS[0])!!
        // The fragment is required: the !! throws if the response lacks it.
        val __fragment = CardSummary.Holder.HolderFragment(
          amount = reader.readFragment<DisplayBalanceFields>(CardSummary.Holder.HolderFragment.FIELDS[0], MinimumBalanceFieldsReader)!!
        )
        return CardSummary.Holder(
          typename = __typename,
          holderFragment = __fragment
        )
    }
}
