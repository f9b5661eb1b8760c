/*
 * Maps a timeline query result to a timeline-with-insight entity by rebuilding the Timeline and
 * passing it through toPortfolioTimeline, then toTimeLineWithInsightMapper.
 */
package com.sc.feature_portfolio.data.csl

import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery
import mapper.toPortfolioTimeline
import mapper.toTimeLineWithInsightMapper

internal class HomeTimelineTransactionsApiGetTimelineLambda(
    private val timelineTransactionsApi: HomeTimelineTransactionsApi
) : Function1<TimelineTransactionsQuery.Data, TimeLineWithInsightEntity> {
    override fun invoke(data: TimelineTransactionsQuery.Data): TimeLineWithInsightEntity {
        // Edges, type name and cursor are copied unchanged, and hideNodes() is asked again on
        // every invoke.
        return data.timeline.let {
            // Nodes are left out when the helper says they should be hidden
            TimelineTransactionsQuery.Timeline(
                edges = it.edges,
                __typename = it.__typename,
                nodes = if (timelineTransactionsApi.helper.hideNodes()) emptyList() else data.timeline.nodes,
                cursor = it.cursor
            ).toPortfolioTimeline().toTimeLineWithInsightMapper()
        }
    }
}
