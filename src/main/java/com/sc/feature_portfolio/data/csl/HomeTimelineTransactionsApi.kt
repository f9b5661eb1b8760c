/*
 * Fetches one page of timeline transactions over GraphQL and maps the returned data to timeline
 * entities. The paging token and the filters are optional. When present, each is wrapped as
 * h_2(value, true), and when absent it becomes h_2(null, false). The product type is converted
 * with safeValueOf.
 */
package com.sc.feature_portfolio.data.csl

import com.sc.core_network.apollo.type.ProductType
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_utils.FeatureProvider
import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery
import mapper.toTimelineEntity
import com.apollographql.apollo.api.Input
import timeline.TimelineDao
import timeline.TimelineParams

class HomeTimelineTransactionsApi(
    private val apolloClient: BaseGraphQLApi,
    private val helper: FeatureProvider,
) : TimelineDao {
    // Null values are sent as undefined inputs rather than explicit nulls.
    override suspend fun getTimeline(params: TimelineParams) =
        apolloClient.query(
            TimelineTransactionsQuery(
                after = params.nextPageToken?.let { Input(it, true) } ?: Input(null, false),
                productType = ProductType.safeValueOf(params.productType),
                filter = params.filters?.let { Input(it, true) } ?: Input(null, false),
                pageSize = params.limit,
            ),
        ) { data ->
            data.toTimelineEntity(helper)
        }
}
