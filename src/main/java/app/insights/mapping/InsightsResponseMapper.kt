/*
 * Converts the TransactionInsights query's answer into the connection entity that
 * InsightsApi.getFilteredResult returns: each edge through TransactionMapper, in order, and the page
 * info from the TransactionsByCategory's last object (after its typename: hasNextPage and the end
 * cursor, the fields PageInfoEntity holds in that order).
 */
package app.insights.mapping

import app.insights.InsightTransactionConnectionEntity
import app.insights.PageInfoEntity
import com.sc.feature_insights.apollo.TransactionInsightsQuery

object InsightsResponseMapper {

    fun map(data: TransactionInsightsQuery.Data): InsightTransactionConnectionEntity = with(data.transactionsByCategory) {
        InsightTransactionConnectionEntity(
            edges = edges.map { TransactionMapper.convert(it) },
            pageInfo = PageInfoEntity(hasNextPage = category.isSystem, endCursor = category.name),
        )
    }
}
