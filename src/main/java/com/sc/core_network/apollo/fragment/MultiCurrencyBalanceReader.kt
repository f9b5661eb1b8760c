/*
 * Maps a reader to a MultiCurrencyBalance: __typename comes from FIELDS[0], and
 * moneyWithProductIndexFields comes from MoneyWithProductIndexFieldsReader, wrapped in
 * MultiCurrencyBalanceFragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object MultiCurrencyBalanceReader : Function1<ResponseReader, AccountFragment2.MultiCurrencyBalance> {
    override operator fun invoke(reader: ResponseReader): AccountFragment2.MultiCurrencyBalance {
        // Each field is forced with !!, so a null for __typename or for the fragment throws
        // NullPointerException.
        return AccountFragment2.MultiCurrencyBalance(
            __typename = reader.readString(AccountFragment2.MultiCurrencyBalance.FIELDS[0])!!,
            fragments = AccountFragment2.MultiCurrencyBalance.MultiCurrencyBalanceFragments(
                moneyWithProductIndexFields = reader.readFragment(AccountFragment2.MultiCurrencyBalance.MultiCurrencyBalanceFragments.FIELDS[0], MoneyWithProductIndexFieldsReader)!!
            )
        )
    }
}
