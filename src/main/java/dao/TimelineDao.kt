/*
 * Loads one account's home timeline, as HomeTimelineRepositoryImpl asks for it when nothing is
 * stored for the product type or a refresh is requested.
 */
package dao

import app.network.response.ApiResult
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import timeline.TimelineRequest

interface TimelineDao {
    suspend fun fetchTimeline(request: TimelineRequest): ApiResult<TimeLineWithInsightEntity>
}
