/*
 * List-item form of MultiCurrencyBalanceReader: it passes that object to listItemReader.a with
 * MultiCurrencyBalance as the type argument, so list elements use the single-item mapping.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object MultiCurrencyBalanceListReader : Function1<ResponseReader.ListItemReader, AccountFragment2.Transaction> {
    override operator fun invoke(listItemReader: ResponseReader.ListItemReader): AccountFragment2.Transaction {
        return listItemReader.readObject<AccountFragment2.Transaction>(
            MultiCurrencyBalanceReader)
    }
}
