/*
 * Builds a DisplayBalance from the string at FIELDS[0] and a DisplayBalanceFields fragment from
 * DisplayBalanceFieldsReader. Both are required, so a null from either read throws
 * NullPointerException via !!.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object LoanAccountFieldsDisplayBalanceReader : Function1<ResponseReader, LoanAccountFields.DisplayBalance> {
    override fun invoke(reader: ResponseReader): LoanAccountFields.DisplayBalance {
        return LoanAccountFields.DisplayBalance(reader.readString(LoanAccountFields.DisplayBalance.FIELDS[0])!!, LoanAccountFields.DisplayBalance.Fragments(reader.readFragment(LoanAccountFields.DisplayBalance.Fragments.FIELDS[0], DisplayBalanceFieldsReader)!!))
    }
}
