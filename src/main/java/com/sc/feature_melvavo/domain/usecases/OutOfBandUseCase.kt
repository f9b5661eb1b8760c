/*
 * Retries a soft token request through OutOfBandApi and turns any thrown Exception into an
 * ApiResult error.
 */
package com.sc.feature_melvavo.domain.usecases

import com.sc.feature_melvavo.data.csl.OutOfBandApi
import com.sc.feature_melvavo.data.entities.STRequestDetails
import app.remote3.RecordQueryService
import app.network.response.ApiResult

class OutOfBandUseCase(
    val repository: RecordQueryService,
    val api: OutOfBandApi
) {

    suspend fun retryRequestWith(
        details: STRequestDetails
    ): ApiResult<String> {
        return try {
            api.sendRequest(details)
        } catch (e: Exception) {
            // The caught exception is kept inside the ErrorResult, so callers branch on the
            // ApiResult alone.
            ApiResult.ErrorResult(exception = e)
        }
    }
}
