/*
 * Reads a TransactionsFragment from a ResponseReader. It reads a required string first, then both
 * possible fragments, AsTransactions (its TransactionList) and AsNgError (its Merchant2), each
 * through readFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object TransactionsUnionReader : Function1<ResponseReader, TransactionsFragment> {
    override fun invoke(responseReader: ResponseReader): TransactionsFragment {
        val responseFields = TransactionsFragment.RESPONSE_FIELDS
        // Only the leading string is forced with !!, so either fragment may come back null.
        return TransactionsFragment(
            responseReader.readString(responseFields[0])!!,
            responseReader.readFragment<TransactionsFragment.TransactionList>(responseFields[1]) { r -> TransactionListReader(r) },
            responseReader.readFragment<TransactionsFragment.Merchant2>(responseFields[2]) { r -> Merchant2Reader(r) }
        )
    }
}
