/*
 * Adapts TransactionsByCategoryEdgeReader to list items, so the readList call in
 * DataTransactionsByCategoryReader can turn each element into an Edge.
 */
package com.sc.feature_insights.apollo

import apollo.reader.ResponseReader.ListItemReader
import com.sc.feature_insights.apollo.GetTransactionsByCategoryQuery.Edge

internal object TransactionsByCategoryEdgesListItemReader :
    (ListItemReader) -> Edge {
    override fun invoke(listItemReader: ListItemReader): Edge {
        return listItemReader.readObject(TransactionsByCategoryEdgeReader)
    }
}
