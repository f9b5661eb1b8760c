/*
 * Reads the customer's insights status.
 */
package app.investment2

import app.network.response.ApiResult
import com.sc.core_model.entities.InsightsStatusEntity

interface InsightsStatusRepository {
    suspend fun getInsightsStatus(): ApiResult<InsightsStatusEntity>
}
