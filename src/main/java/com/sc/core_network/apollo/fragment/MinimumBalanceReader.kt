/*
 * Builds the minimumBalance object. It reads __typename, then has MinimumBalanceFieldsReader map
 * the fragment through DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object MinimumBalanceReader : (ResponseReader) -> CreditCardAccountFields.MinimumBalance {
    override operator fun invoke(reader: ResponseReader): CreditCardAccountFields.MinimumBalance {
        val __typename = reader.readString(CreditCardAccountFields.MinimumBalance.FIELDS[0])!!
        // The fragment is required: the !! throws if the response lacks it.
        val __fragment = CreditCardAccountFields.MinimumBalance.Fragments(
          displayBalanceFields = reader.readFragment<DisplayBalanceFields>(CreditCardAccountFields.MinimumBalance.Fragments.FIELDS[0], MinimumBalanceFieldsReader)!!
        )
        return CreditCardAccountFields.MinimumBalance(
          __typename = __typename,
          fragments = __fragment
        )
    }
}
