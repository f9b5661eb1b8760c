/*
 * Builds a DisplayBalance from the string at FIELDS[0] and a DisplayBalanceFields fragment from
 * DisplayBalanceFieldsReader. Both are required, so a null from either read throws
 * NullPointerException via !!.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object DisplayBalanceReader : Function1<l_2, LoanAccountFields.DisplayBalance> {
    override fun invoke(reader: l_2): LoanAccountFields.DisplayBalance {
        return LoanAccountFields.DisplayBalance(reader.f(LoanAccountFields.DisplayBalance.FIELDS[0])!!, LoanAccountFields.DisplayBalance.Fragments(reader.a(LoanAccountFields.DisplayBalance.Fragments.FIELDS[0], DisplayBalanceFieldsReader)!!))
    }
}
