/*
 * Checks every response for two kill-session signals and then returns the response unchanged. The
 * first check applies only to non-successful 401 responses: it decodes the body as CSLErrors and
 * runs sessionUseCase.prepare when the first detail's type matches. The second check applies only
 * to requests whose URL matches a fragment and that carry a given header: it reads a JSON array
 * from the body and calls load(Destination.FirstState) when the first entry's value matches. Each
 * check has its own try block, so a failure in one is logged and does not stop the other.
 */
package com.sc.feature_authentication.interceptor

import com.sc.core_network.exception.CSLErrors
import com.sc.core_network.interceptor.InterceptorLoadPriority
import com.sc.core_utils.NoCoverageGenerated
import eqwhbtf.an_2
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import logging.Logger2
import app.network.interceptors.ExtendedPrioritizedInterceptor
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import app.session3.ExceptionMessages
import app.ui.Destination
import app.ui.PlaybackController

/**
 * Interceptor that inspects session responses.
 * performs two checks
 * 1. CSL kill session case: a 401 response whose first error detail has the expected type
 * 2. BSOI kill session case: a json array response whose first entry carries the expected flag
 */
@NoCoverageGenerated
public class GraphqlKillSessionInterceptor(private val sessionUseCase: PlaybackController) :
    ExtendedPrioritizedInterceptor {

    public override fun getPriority(): InterceptorLoadPriority = InterceptorLoadPriority.Feature

    override fun intercept(chain: Interceptor.Chain): Response {
        // The request is sent to the rest of the chain first, so both checks inspect the real
        // server response.
        val response = chain.proceed(chain.request())

        val arrayKey = an_2.a(15353)
        val urlFragment = an_2.a(15355)
        val headerKey = an_2.a(15356)
        val entryKey = an_2.a(15357)
        val valueKey = an_2.a(15358)
        val expectedErrorType = an_2.a(15351)
        val expectedValue = an_2.a(15359)

        // Lenient parsing that ignores unknown keys lets CSLErrors decode even when the error body
        // has fields it does not declare.
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }

        // executes only when response is not successful
        // check case of token expiry case
        try {
            if (!response.isSuccessful) {
                val statusCode = response.code
                if (statusCode == 401) {
                    with(json.decodeFromString<CSLErrors>(response.peekBody(Long.MAX_VALUE).string())) {
                        // When there are no details this is null, and the type check below is
                        // skipped.
                        val errorDetails = this.details.firstOrNull()

                        if (errorDetails != null) {
                            val errorType = errorDetails.type
                            if (errorType.equals(expectedErrorType, true)) {
                                // intercept is not a suspend function, so runBlocking holds the
                                // network thread until prepare finishes.
                                runBlocking {
                                    sessionUseCase.prepare()
                                }
                            }
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            val errorMessageString = an_2.a(15352)
            val finalMsg = ExceptionMessages.concatWithException(errorMessageString, exception)
            Logger2.log(finalMsg)
        }

        // to check the kill session flag
        try {
            val request = response.request
            // Both the URL match and the presence of the header key are required before the body
            // is parsed.
            if (request.url.toString().contains(urlFragment, false)) {
                if (request.headers.toMultimap().containsKey(headerKey)) {
                    val bodyResponse = JSONObject(response.peekBody(Long.MAX_VALUE).string())
                    if (bodyResponse.has(arrayKey)) {
                        val jsonArray = bodyResponse.getJSONArray(arrayKey)
                        // An empty array is skipped, so getJSONObject(0) is never called on it; a
                        // missing entry or value key throws and ends up in the catch below.
                        if (jsonArray.length() > 0) {
                            val data = jsonArray.getJSONObject(0).getJSONObject(entryKey)
                            val dataText = data.getString(valueKey)
                            if (dataText.equals(expectedValue, true)) {
                                // Like the 401 case, this blocks until
                                // load(Destination.FirstState) has completed.
                                runBlocking {
                                    sessionUseCase.load(Destination.FirstState)
                                }
                            }
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            val errorMessageString = an_2.a(15360)
            val finalMsg = ExceptionMessages.concatWithException(errorMessageString, exception)
            Logger2.log(finalMsg)
        }

        // The same response object goes back to the caller whatever either check found.
        return response
    }
}
