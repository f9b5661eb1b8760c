/*
 * Builds the statementBalance object. It reads __typename, then has StatementBalanceFieldsReader
 * map the fragment through DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object StatementBalanceReader : (ResponseReader) -> CreditCardAccountFields.StatementBalance {
    override operator fun invoke(reader: ResponseReader): CreditCardAccountFields.StatementBalance {
        val __typename = reader.readString(CreditCardAccountFields.StatementBalance.FIELDS[0])!!
        // Index 0 of Fragments.FIELDS selects the fragment. The !! throws if it is missing.
        val __fragment = CreditCardAccountFields.StatementBalance.Fragments(
          displayBalanceFields = reader.readFragment<DisplayBalanceFields>(CreditCardAccountFields.StatementBalance.Fragments.FIELDS[0], StatementBalanceFieldsReader)!!
        )
        return CreditCardAccountFields.StatementBalance(
          __typename = __typename,
          fragments = __fragment
        )
    }
}
