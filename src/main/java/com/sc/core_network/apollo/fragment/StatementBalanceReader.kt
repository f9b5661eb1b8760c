/*
 * Builds the statementBalance object. It reads __typename, then has StatementBalanceFieldsReader
 * map the fragment through DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object StatementBalanceReader : (ResponseReader) -> CardSummary.Provider {
    override operator fun invoke(reader: ResponseReader): CardSummary.Provider {
        val __typename = reader.readString(CardSummary.Provider.FIELDS[0])!!
        // Index 0 of Fragments.FIELDS selects the fragment. The !! throws if it is missing.
        val __fragment = CardSummary.Provider.ProviderFragment(
          amount = reader.readFragment<DisplayBalanceFields>(CardSummary.Provider.ProviderFragment.FIELDS[0], StatementBalanceFieldsReader)!!
        )
        return CardSummary.Provider(
          typename = __typename,
          providerFragment = __fragment
        )
    }
}
