/*
 * Declares three suspending insight calls: a refresh with no result, a read wrapped in ApiResult,
 * and a plain Boolean presence check.
 */
package app.cards.repository

import app.network.response.ApiResult
import com.sc.core_model.entities.timeline.model.HighPriorityInsightEntity

interface HighPriorityInsightDataSource {
    suspend fun refreshInsights()
    suspend fun getHighPriorityInsight(): ApiResult<HighPriorityInsightEntity>
    suspend fun hasHighPriorityInsight() : Boolean
}
