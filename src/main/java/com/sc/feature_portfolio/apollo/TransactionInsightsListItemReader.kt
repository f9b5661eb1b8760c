/*
 * Reads one element of the transactionInsights list as a nested object and hands its fields to
 * SnapshotReader to build a Snapshot.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object TransactionInsightsListItemReader : (ResponseReader.ListItemReader) -> ProductDetailsQuery.Snapshot {
    override fun invoke(listItemReader: ResponseReader.ListItemReader): ProductDetailsQuery.Snapshot = listItemReader.run {
        readObject(
            SnapshotReader
        )
    }
}
