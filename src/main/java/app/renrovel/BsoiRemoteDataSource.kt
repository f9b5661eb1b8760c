/*
 * Declares remote BSOI calls: summary and details come wrapped in ApiResult, while status and
 * options return the bare entity.
 */
package app.renrovel

import app.eventlog.LogoutResultEntity
import app.network.response.ApiResult
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity

interface BsoiRemoteDataSource {
    suspend fun fetchBsoiSummary(): ApiResult<BaseBSOIResponseEntity>

    suspend fun fetchBsoiStatus(): ApiResult<LogoutResultEntity>

    suspend fun fetchBsoiOptions(): ApiResult<BaseBSOIResponseEntity>

    suspend fun fetchBsoiDetails(): ApiResult<BaseBSOIResponseEntity>
}
