/*
 * Builds the outstandingBalance object. It reads __typename, then has
 * OutstandingBalanceFieldsReader map the embedded fragment through DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object OutstandingBalanceReader : (ResponseReader) -> CreditCardAccountFields.OutstandingBalance {
    override operator fun invoke(reader: ResponseReader): CreditCardAccountFields.OutstandingBalance {
        val __typename = reader.readString(CreditCardAccountFields.OutstandingBalance.FIELDS[0])!!
        // Index 0 of Fragments.FIELDS selects the fragment. The !! throws if the fragment is
        // missing.
        val __fragment = CreditCardAccountFields.OutstandingBalance.Fragments(
          displayBalanceFields = reader.readFragment<DisplayBalanceFields>(CreditCardAccountFields.OutstandingBalance.Fragments.FIELDS[0], OutstandingBalanceFieldsReader)!!
        )
        return CreditCardAccountFields.OutstandingBalance(
          __typename = __typename,
          fragments = __fragment
        )
    }
}
