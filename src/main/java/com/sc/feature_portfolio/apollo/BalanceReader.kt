/*
 * Builds a Balance from typename at FIELDS[0] and the Amount fragment read through
 * DisplayBalanceFieldsReader; a null in either throws NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.Balance

internal val BalanceReader: (q7.l_2) -> Balance = { reader ->
    Balance(
        typename = reader.f(Balance.FIELDS[0])!!,
        fragments = Balance.Fragments(
            displayBalanceFields = reader.a(Balance.Fragments.FIELDS[0], DisplayBalanceFieldsReader)!!,
        )
    )
}
