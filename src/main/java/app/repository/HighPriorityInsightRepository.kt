/*
 * Declares a suspending fetch, with no parameters, of the single high-priority insight, wrapped in
 * ApiResult.
 */
package app.repository

import com.sc.core_model.entities.timeline.model.HighPriorityInsightEntity
import app.network.response.ApiResult

interface HighPriorityInsightRepository {

    suspend fun fetchHighPriorityInsight(): ApiResult<HighPriorityInsightEntity>
}
