/*
 * Loads one page of an account's timeline transactions, as HomeTimelineTransactionsApi answers it:
 * the page's transactions with their insights, or the error of the call.
 */
package timeline

import app.network.response.ApiResult
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity

interface TimelineDao {
    suspend fun getTimeline(params: TimelineParams): ApiResult<TimeLineWithInsightEntity>
}
