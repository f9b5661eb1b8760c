/*
 * Maps a reader to a MultiCurrencyBalance: __typename comes from FIELDS[0], and
 * moneyWithProductIndexFields comes from MoneyWithProductIndexFieldsReader, wrapped in
 * MultiCurrencyBalanceFragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object MultiCurrencyBalanceReader : Function1<ResponseReader, AccountFragment2.Transaction> {
    override operator fun invoke(reader: ResponseReader): AccountFragment2.Transaction {
        // Each field is forced with !!, so a null for __typename or for the fragment throws
        // NullPointerException.
        return AccountFragment2.Transaction(
            __typename = reader.readString(AccountFragment2.Transaction.RESPONSE_FIELDS[0])!!,
            transaction = AccountFragment2.Transaction.Transaction1(
                transactionFields = reader.readFragment(AccountFragment2.Transaction.Transaction1.RESPONSE_FIELDS[0], MoneyWithProductIndexReader)!!
            )
        )
    }
}
