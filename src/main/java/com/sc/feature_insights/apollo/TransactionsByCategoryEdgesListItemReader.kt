/*
 * Adapts TransactionsByCategoryEdgeReader to list items, so the readList call in
 * DataTransactionsByCategoryReader can turn each element into an Edge.
 */
package com.sc.feature_insights.apollo

import com.sc.feature_insights.apollo.TransactionInsightsQuery.TransactionEdge as Edge
import com.apollographql.apollo.api.internal.ResponseReader

internal object TransactionsByCategoryEdgesListItemReader :
    (ResponseReader.ListItemReader) -> Edge {
    override fun invoke(listItemReader: ResponseReader.ListItemReader): Edge {
        return listItemReader.readObject(TransactionsByCategoryEdgeReader)
    }
}
