/*
 * Builds a DisplayBalance from the string at FIELDS[0] and a DisplayBalanceFields fragment from
 * DisplayBalanceFieldsReader. Both are required, so a null from either read throws
 * NullPointerException via !!.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object LoanAccountFieldsDisplayBalanceReader : Function1<ResponseReader, LoanFragment.Party> {
    override fun invoke(reader: ResponseReader): LoanFragment.Party {
        return LoanFragment.Party(reader.readString(LoanFragment.Party.fields[0])!!, LoanFragment.Party.PartyFragment(reader.readFragment(LoanFragment.Party.PartyFragment.fields[0], DisplayBalanceFieldsReader)!!))
    }
}
