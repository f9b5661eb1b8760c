/*
 * Suspending BSOI fetches for summary, details and status, and the session keep-alive, each
 * wrapping the same base response entity in an ApiResult.
 */
package app.drarevia

import app.eventlog.LogoutResultEntity
import app.network.response.ApiResult
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity

interface BsoiRepository {
    suspend fun fetchBsoiSummary(): ApiResult<BaseBSOIResponseEntity>
    suspend fun fetchBsoiDetails(): ApiResult<BaseBSOIResponseEntity>
    suspend fun fetchBsoiStatus(): ApiResult<LogoutResultEntity>
    suspend fun keepAlive(): ApiResult<BaseBSOIResponseEntity>
}
