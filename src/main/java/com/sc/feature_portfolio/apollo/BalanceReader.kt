/*
 * Builds a Balance from typename at FIELDS[0] and the Amount fragment read through
 * DisplayBalanceFieldsReader; a null in either throws NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.Balance
import com.apollographql.apollo.api.internal.ResponseReader

internal val BalanceReader: (ResponseReader) -> Balance = { reader ->
    Balance(
        typename = reader.readString(Balance.FIELDS[0])!!,
        fragments = Balance.Fragments(
            displayBalanceFields = reader.readFragment(Balance.Fragments.FIELDS[0], DisplayBalanceFieldsReader)!!,
        )
    )
}
