/*
 * Fetches the click-to-call tokens through the CSL client. The entity carries no field, so a
 * successful reply yields an empty entity; failures pass through unchanged.
 */
package com.sc.feature_notifications.data.csl

import app.network.response.ApiResult
import app.remote.ClickToCallRemoteDataSource
import com.sc.core_model.entities.ClickToCallTokensEntity
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_network.util.BaseCSLClient

class ClickToCallApi(private val baseCSLClient: BaseCSLClient) : ClickToCallRemoteDataSource {

    override suspend fun fetchClickToCallTokens(): ApiResult<ClickToCallTokensEntity> {
        return when (val result = baseCSLClient.getRequest<List<Map<String, Any?>>>(CSLApiMapping.ClickToCallTokens.subLink)) {
            is ApiResult.SuccessResult -> ApiResult.SuccessResult(ClickToCallTokensEntity(), result.originResponse)
            is ApiResult.PartialResult -> ApiResult.PartialResult(ClickToCallTokensEntity(), result.errors, result.exception)
            is ApiResult.ErrorResult -> result
            ApiResult.LoadingResult -> ApiResult.LoadingResult
        }
    }
}
