/*
 * Declares three account calls returning condition version or consent entities in ApiResult.
 */
package app.remote

import app.network.response.ApiResult
import consent.entity.MyRmConditionConsentEntity
import consent.entity.MyRmConditionVersionEntity

interface AccountRemoteDataSource {
    suspend fun fetchAccountInfo(): ApiResult<MyRmConditionVersionEntity>
    /**
     * id is nullable here, but required in fetchAccountSummaryFor.
     */
    suspend fun fetchAccountSummary(id: String?): ApiResult<MyRmConditionConsentEntity>
    suspend fun fetchAccountSummaryFor(id: String, id2: String?): ApiResult<MyRmConditionConsentEntity>
}
