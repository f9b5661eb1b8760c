/*
 * Sends an NPS feedback rating and exposes the outcome as a one-value Flow. invoke checks
 * canSubmit, calls the API, passes the response to onSubmitted, then emits transform's result, and
 * turns any failure into a null emission.
 */
package com.alnonia.mss.sdk.base

import script.request.HeaderedScriptRequest
import app.survey.NpsData
import app.survey.NpsRatingParams
import app.survey.NpsRequestBody
import com.alnonia.mss.sdk.SCMSSClient
import com.alnonia.mss.sdk.apiservice.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

internal abstract class Cell<in Params, out Result> {
    protected open suspend fun canSubmit(): Boolean = true

    protected open suspend fun onSubmitted(params: Params, response: Any?) {
    }

    @Suppress("UNCHECKED_CAST")
    protected open suspend fun transform(response: Any?): Result? = response as Result?

    operator fun invoke(params: Params): Flow<Result?> = flow {
        var response: Any? = null
        if (canSubmit()) {
            // Subclasses must also be HeaderedScriptRequest and params must be NpsRatingParams, or
            // the cast fails and catch emits null.
            val request = this@Cell as HeaderedScriptRequest
            response = ApiService.api.feedbackRating(
                request.headers,
                NpsRequestBody(NpsData(params as NpsRatingParams))
            )
            onSubmitted(params, response)
        }
        // If canSubmit returned false, transform gets null, which the default returns unchanged.
        emit(transform(response))
    }.flowOn(Dispatchers.IO)
        .catch { exception ->
            if (SCMSSClient.debug) {
                exception.printStackTrace()
            }
            emit(null)
        }

}
