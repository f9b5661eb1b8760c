/*
 * Turns a raw OkHttp response into ApiResult<String>. A JSON body yields either an error built
 * from the first entry of a looked-up array or the looked-up data object as a string. A missing,
 * empty or HTML body and 5xx statuses become error results with translated messages. performCall
 * (also named execute) runs a prepared request through performCallInternal on Dispatchers.IO.
 */
package com.sc.core_network.util

import app.network.response.ApiResult
import app.network.response.ErrorCodes
import com.sc.core_network.exception.AuthenticationRequiredException
import com.sc.core_network.exception.HttpException
import com.sc.core_network.exception.UnknownException
import crypto.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.sc.retail.logger.Logger
import app.session3.ExceptionMessages
import app.session3.isHtml
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import app.i18n.Translations

abstract class BaseGraphQLRetryAPI(val httpClient: OkHttpClient){


    fun parseResponse(response: Response): ApiResult<String> {
        val errorKey = StringLookup.get(22400)
        val body = response.body
        val unexpectedErrorKey = StringLookup.get(22401)
        return if (body != null) {
            // Reads the whole body into memory, and this consumes the stream, so callers cannot
            // read it again.
            val responseText = body.byteStream().bufferedReader().readText()
            if (responseText.isEmpty()) {
                ApiResult.ErrorResult(UnknownException(StringLookup.get(22402)))
            } else if (isHtml(responseText)) {
                ApiResult.ErrorResult(
                    UnknownException(
                        Translations.translate(unexpectedErrorKey),
                        detail = responseText,
                    )
                )
            } else {
                // Parsed outside the try, so malformed JSON throws out of parseResponse instead of
                // being logged, unless the status is 5xx, which becomes an HTTP error.
                val jsonObject2 = try {
                    JSONObject(responseText)
                } catch (e: JSONException) {
                    if (response.code !in 500..599) throw e
                    return ApiResult.ErrorResult(
                        HttpException(code = response.code, message = Translations.translate(StringLookup.get(22411)))
                    )
                }
                try {
                    val jsonObject = jsonObject2.getJSONArray(StringLookup.get(22403))
                    // An empty array falls through to the data branch. So does any exception
                    // raised while reading it, which is only logged.
                    if (jsonObject.length() > 0) {
                        val networkError = jsonObject.getJSONObject(0)
                        // getJSONObject throws when the error key is missing, which sends control
                        // to the catch and on to the data branch.
                        val rawInternalValue = networkError.getJSONObject(errorKey).opt(StringLookup.get(22404))
                        val emptyValue = StringLookup.get(22405)
                        // opt returns null for a missing key, so an absent field becomes the
                        // looked-up fallback string.
                        val internalValue = rawInternalValue?.toString() ?: emptyValue
                        val internalDetail = networkError.getJSONObject(errorKey).opt(StringLookup.get(22406))?.toString() ?: emptyValue

                        // A recoverable code returns AuthenticationRequiredException with that
                        // code and the detail value as its message. Any other code returns UnknownException
                        // with the first entry's message, or the translated fallback when that
                        // entry has none.
                        if (ErrorCodes.gqlRecoverableCodes.contains(internalValue)) {
                            return ApiResult.ErrorResult(
                                AuthenticationRequiredException(
                                    code = internalValue, message = internalDetail
                                )
                            )
                        } else {
                            val errorMessage = jsonObject.getJSONObject(0).optString(
                                StringLookup.get(22407),
                                Translations.translate(unexpectedErrorKey)
                            )

                            return ApiResult.ErrorResult(
                                UnknownException(
                                    errorMessage,
                                    detail = responseText,
                                    type = networkError.getJSONObject(errorKey).opt(StringLookup.get(22408))?.toString() ?: emptyValue,
                                )
                            )

                        }
                    }
                } catch (e: Exception) {
                    Logger.error(ExceptionMessages.concatWithException(StringLookup.get(22409), e))
                }
                // getJSONObject throws if this key is absent, so such a body throws out of the
                // method.
                val dataObject = jsonObject2.getJSONObject(StringLookup.get(22410))
                ApiResult.SuccessResult(dataObject.toString(), null)
            }
        } else {
            val httpCode = response.code
            // For example, a 503 with no body becomes HttpException carrying 503, while a 404 with
            // no body becomes UnknownException.
            if (httpCode in 500..599) {
                // Handle server error
                ApiResult.ErrorResult(
                    HttpException(code = httpCode, message = Translations.translate(StringLookup.get(22411))
                    ))
            } else {
                ApiResult.ErrorResult(
                    UnknownException(
                        Translations.translate(unexpectedErrorKey))
                    )
            }
        }
    }


    suspend fun performCall(
        request: Request
    ): ApiResult<String> {
        return withContext(Dispatchers.IO) {
            performCallInternal(request)
        }
    }

    suspend fun execute(request: Request): ApiResult<String> = performCall(request)
}
