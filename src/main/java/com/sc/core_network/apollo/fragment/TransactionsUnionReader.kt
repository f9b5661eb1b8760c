/*
 * Reads a TransactionsUnion from a ResponseReader. It reads a required string first, then both
 * possible fragments, AsTransactions and AsNgError, each through readFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object TransactionsUnionReader : Function1<ResponseReader, TransactionsUnion> {
    override fun invoke(responseReader: ResponseReader): TransactionsUnion {
        val responseFields = TransactionsUnion.RESPONSE_FIELDS
        // Only the leading string is forced with !!, so either fragment may come back null.
        return TransactionsUnion(
            responseReader.readString(responseFields[0])!!,
            responseReader.readFragment<TransactionsUnion.AsTransactions>(responseFields[1]) { r -> TransactionsUnion.AsTransactions(r) },
            responseReader.readFragment<TransactionsUnion.AsNgError>(responseFields[2]) { r -> TransactionsUnion.AsNgError(r) }
        )
    }
}
