/*
 * Declares three suspending insight calls: marking the high-priority insight's dismiss dialog as
 * seen, a read wrapped in ApiResult, and whether that dialog was seen.
 */
package app.cards.repository

import app.network.response.ApiResult
import com.sc.core_model.entities.timeline.model.HighPriorityInsightEntity

interface HighPriorityInsightDataSource {
    suspend fun markSeenDismissHighPriorityInsight()
    suspend fun getHighPriorityInsight(): ApiResult<HighPriorityInsightEntity>
    suspend fun hasSeenDismissHighPriorityInsightDialog() : Boolean
}
