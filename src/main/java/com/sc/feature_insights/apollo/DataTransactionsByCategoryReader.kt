/*
 * Turns the transactions-by-category response object into TransactionsByCategory. It hands each
 * list element to TransactionsByCategoryEdgesListItemReader and the page info to
 * TransactionsByCategoryPageInfoReader.
 */
package com.sc.feature_insights.apollo

import com.sc.feature_insights.apollo.TransactionInsightsQuery.TransactionsByCategory
import com.apollographql.apollo.api.internal.ResponseReader

internal object DataTransactionsByCategoryReader : (ResponseReader) -> TransactionsByCategory {
    override fun invoke(responseReader: ResponseReader): TransactionsByCategory {
        // Every part is required. A null typename, edge list, page info or any single null edge
        // throws NullPointerException through !!, so one missing edge fails the whole result.
        return TransactionsByCategory(
            typename = responseReader.readString(TransactionsByCategory.FIELDS[0])!!,
            edges = responseReader.readList(
                TransactionsByCategory.FIELDS[1],
                TransactionsByCategoryEdgesListItemReader
            )!!.map { it!! },
            category = responseReader.readObject(
                TransactionsByCategory.FIELDS[2],
                TransactionsByCategoryPageInfoReader
            )!!
        )
    }
}
