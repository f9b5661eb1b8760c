/*
 * Fetches the high-priority insight through the GraphQL client and maps it with
 * HighPriorityInsightMapper, with an UNKNOWN-typed entity when the response carries no insight.
 */
package com.sc.feature_portfolio.data.csl

import com.sc.core_model.entities.timeline.model.HighPriorityInsightEntity
import com.sc.core_model.entities.timeline.model.HighPriorityInsightType
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_portfolio.apollo.GetHighPriorityInsightQuery
import mapper.HighPriorityInsightMapper
import app.repository.HighPriorityInsightRepository
import app.network.response.ApiResult

class TransactionInsightApi(val client: BaseGraphQLApi) : HighPriorityInsightRepository {
    override suspend fun fetchHighPriorityInsight(): ApiResult<HighPriorityInsightEntity> {
        val query = GetHighPriorityInsightQuery()

        // Because of the fallback, the mapped value is never null, so callers check for the
        // UNKNOWN type instead.
        return client.execute(query) { data ->
            data.highPriorityInsight?.let {
                HighPriorityInsightMapper.convert(it)
            } ?: HighPriorityInsightEntity(
                type = HighPriorityInsightType.UNKNOWN
            )
        }
    }
}
