/*
 * Builds the displayBalance object of a credit card. It reads __typename, then has
 * DisplayBalanceFieldsReader map the embedded fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object CreditCardAccountFieldsDisplayBalanceReader : (ResponseReader) -> CreditCardAccountFields.DisplayBalance {
    override operator fun invoke(reader: ResponseReader): CreditCardAccountFields.DisplayBalance {
        val __typename = reader.readString(CreditCardAccountFields.DisplayBalance.FIELDS[0])!!
        // The fragment is required: the !! throws if it is absent, and the typename read above is
        // required in the same way.
        val __fragment = CreditCardAccountFields.DisplayBalance.Fragments(
          displayBalanceFields = reader.readFragment<DisplayBalanceFields>(CreditCardAccountFields.DisplayBalance.Fragments.FIELDS[0], DisplayBalanceFieldsReader)!!
        )
        return CreditCardAccountFields.DisplayBalance(
          __typename = __typename,
          fragments = __fragment
        )
    }
}
