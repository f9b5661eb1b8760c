/*
 * Supplies click-to-call tokens wrapped in ApiResult, read by ClickToCallRepositoryImpl.
 */
package app.remote

import app.network.response.ApiResult
import com.sc.core_model.entities.ClickToCallTokensEntity

interface ClickToCallRemoteDataSource {
    suspend fun fetchClickToCallTokens(): ApiResult<ClickToCallTokensEntity>
}
