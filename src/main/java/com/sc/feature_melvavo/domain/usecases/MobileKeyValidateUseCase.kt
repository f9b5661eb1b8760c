/*
 * Checks soft-token request details and, if they pass, has the requester encode them. An invalid
 * request or any thrown exception becomes ApiResult.ErrorResult, so callers always get a result.
 */
package com.sc.feature_melvavo.domain.usecases

import com.sc.core_network.exception.UnknownException
import com.sc.feature_melvavo.data.entities.STRequestDetails
import eqwhbtf.an_2
import app.session3.ExceptionMessages
import com.sc.core_logger.Logger
import app.network.response.ApiResult
import app.remote3.MelvaVoRequester

class MobileKeyValidateUseCase(private val service: MelvaVoRequester) {

    suspend fun retryRequestWith(
        sTRequestParams: STRequestDetails,
    ): ApiResult<String> = try {
        // The requester is called only after this check passes.
        if (sTRequestParams.isValidRequests()) {
            service.encodeRequest(sTRequestParams)
        } else {
            ApiResult.ErrorResult(
                UnknownException(an_2.a(33003)),
            )
        }
    } catch (e: Exception) {
        // Logged as a warning, then the caught exception itself is wrapped in the result.
        Logger.warn(ExceptionMessages.concatWithException(an_2.a(33004), e))
        ApiResult.ErrorResult(e)
    }
}
