/*
 * Sends one POST request to a backend endpoint and turns the reply into an ApiResult. performCall
 * builds a header through the injected BSOIManager, serialises the header and body into JSON, and
 * posts it to the configured server on the IO dispatcher. The reply is checked in order: HTTP
 * status, a top-level error code, then a single-key wrapper whose responseHeader decides success
 * or failure. On success the session store is updated, and the result mapper converts the typed
 * body. Parsing failures and transport failures are caught separately, and transport failures may
 * also notify a connectivity callback.
 */
package com.sc.core_network.util

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.sc.core_logger.Logger
import com.sc.core_model.entities.bsoi.request.BSOIRequest
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponse
import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_network.csl.await
import com.sc.core_network.exception.NoInternetException
import com.sc.core_utils.hasContent
import connectivity.ServerConfig
import app.network.error.mapToNetworkException
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.connection.RealCall
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.network.response.ApiResult
import app.session3.Converter2
import app.session3.SessionStore
import app.session3.ValueCallback2
import strings.StringLookup

/**
 * Subclasses supply the OkHttpClient. The other collaborators are pulled from Koin lazily, so they
 * must be registered before performCall first touches them.
 */
abstract class BaseBSOIClient(
    val httpClient: OkHttpClient,
) : KoinComponent {

    /**
     * This instance is read only for its runtime class, which Gson uses to parse each reply's
     * envelope.
     */
    private val responseType: BaseBSOIResponse by inject()
    private val sessionManager: SessionStore by inject()
    private val errorHandler: BSOIManager by inject()
    val serverConfig: ServerConfig by inject()
    private val connectivityHandler: ValueCallback2 by inject()

    /**
     * Runs entirely on Dispatchers.IO and never throws for request or reply problems; every
     * failure becomes ApiResult.ErrorResult. A disableErrorDialog of null skips the HTTP-error
     * hook, which checks for false, but still reaches onErrorCode, which checks for true.
     */
    suspend fun <B : Parcelable, R> performCall(
        endpoint: BSOIEndpoint,
        requestBody: Parcelable?,
        responseBody: B,
        responseMapper: Converter2<R, B>,
        hasRequestBodyWrapper: Boolean = true,
        enableClientErrorHandling: Boolean = true,
        disableErrorDialog: Boolean? = false,
        module: String? = null,
        apiCallFunCode: String? = null,
        apiCallParam: JsonObject? = null,
    ): ApiResult<R> = withContext(Dispatchers.IO) {
        try {
            Logger.debug("${StringLookup.get(41410)}${endpoint.path}")
            val requestHeader =
                errorHandler.buildBSOIRequestHeader(endpoint, module, apiCallFunCode, apiCallParam)
            val request = BSOIRequest(requestHeader, requestBody)

            val gson = GsonBuilder().disableHtmlEscaping().create()

            // The request body is keyed by its class name, and may be merged into the outer object
            val requestJsonBodyStr = gson.toJson(request).let { requestJson ->
                requestBody?.let {
                    // For example, a body of class LoginRequest gets the property name
                    // loginRequest, so renaming a request class changes the JSON sent.
                    val requestBodyProperty =
                        requestBody.javaClass.simpleName.replaceFirstChar { it.lowercase() }
                    var requestJsonBodyStr = requestJson.replace(
                        oldValue = StringLookup.get(41415),
                        newValue = requestBodyProperty, ignoreCase = false
                    )

                    // Without the wrapper, the body's nested object is cut out of the outer
                    // object. Its text, after removeWrapper, is then spliced back by replacing the
                    // first match of a lookup string. A JSONException here is handled by the
                    // generic catch below.
                    if (!hasRequestBodyWrapper) {
                        val jsonObject = org.json.JSONObject(requestJsonBodyStr)
                        val removeWrapperStr =
                            jsonObject.getJSONObject(requestBodyProperty).toString().removeWrapper()

                        jsonObject.remove(requestBodyProperty)

                        requestJsonBodyStr = jsonObject.toString().replaceFirst(
                            oldValue = StringLookup.get(41418),
                            newValue = "$removeWrapperStr${StringLookup.get(41419)}",
                            ignoreCase = false
                        )
                    }

                    requestJsonBodyStr
                } ?: requestJson
            }

            // The URL is the configured server value with endpoint.path appended. Every call is a
            // POST whatever the endpoint.
            val req = Request.Builder().apply {
                url("${serverConfig.secret}${endpoint.path}")
                val requestBodyStr = requestJsonBodyStr.toRequestBody(
                    StringLookup.get(41420).toMediaType()
                )
                post(requestBodyStr)
            }.build()

            Logger.debug("${StringLookup.get(41421)}$requestJsonBodyStr")
            val call = httpClient.newCall(req)

            // Suspends until the call completes. A transport failure surfaces as an exception and
            // is handled by the generic catch.
            val response = (call as RealCall).await()

            // Any status other than 200 fails, including other 2xx codes, and the body is not
            // read.
            if (response.code != HttpURLConnection.HTTP_OK) {
                if (disableErrorDialog == false) errorHandler.handleNon200Response(endpoint, response)
                response.close()
                return@withContext ApiResult.ErrorResult(
                    BSOIException(
                        null,
                        response.message,
                        response.code
                    )
                )
            }

            // A missing body yields a NullPointerException result rather than throwing.
            val responseBodyString = response.body?.byteStream()?.bufferedReader()?.use { it.readText() }
                ?: return@withContext ApiResult.ErrorResult(NullPointerException())
            val fullResponse =
                Gson().fromJson(responseBodyString, responseType::class.java)
            // This first pass catches errors reported at the top level of the reply, before the
            // namespace wrapper is unwrapped.
            if (fullResponse.errorCode != null) {
                if (disableErrorDialog == true) return@withContext ApiResult.ErrorResult(
                    Exception()
                )
                errorHandler.handleResponseError(
                    fullResponse.errorCode!!,
                    fullResponse.errorMessage,
                    enableClientErrorHandling
                )
                return@withContext ApiResult.ErrorResult(
                    BSOIException(
                        code = fullResponse.errorCode,
                        msg = fullResponse.errorMessage,
                        baseBsoiResponse = fullResponse
                    )
                )
            } else {
                val namespaceContent =
                    org.json.JSONObject(responseBodyString)
                // The reply must have exactly one top-level key wrapping the payload. For example,
                // {"x":{...}} passes, but {} or {"a":1,"b":2} returns a JsonParseException that
                // carries the raw text.
                if (namespaceContent.names().run { this == null || this.length() != 1 })
                    return@withContext ApiResult.ErrorResult(
                        com.google.gson.JsonParseException(
                            responseBodyString
                        )
                    )

                val namespaceContent2 =
                    org.json.JSONObject(responseBodyString)
                        .getJSONObject(namespaceContent.names()!!.get(0).toString()).toString()
                // The same inner JSON is parsed twice: once as the envelope, to read the header,
                // and once as the caller's body type.
                val fullResponse2 =
                    Gson().fromJson(namespaceContent2, responseType::class.java)
                val responseBodyObj =
                    Gson().fromJson(namespaceContent2, responseBody::class.java)

                // Success needs a non-zero status and no error code in the header
                return@withContext if (fullResponse2.responseHeader?.status != 0 && !hasContent(
                        fullResponse2.responseHeader?.errorCode
                    )
                ) {
                    // On LOGIN the whole inner JSON text is handed to setToken, not only a token
                    // field.
                    if (endpoint == BSOIEndpoint.LOGIN) sessionManager.setToken(namespaceContent2)
                    // The header nonce is passed to setLocale on every successful reply.
                    sessionManager.setNonce(fullResponse2.responseHeader?.nonce)
                    responseBodyObj?.let {
                        ApiResult.SuccessResult(responseMapper.convert(it), null)
                    } ?: ApiResult.ErrorResult(EmptyBSOIResponseException())
                } else if (fullResponse2.responseHeader?.errorCode != null) {
                    if (disableErrorDialog == true) return@withContext ApiResult.ErrorResult(
                        Exception()
                    )
                    errorHandler.handleResponseError(
                        fullResponse2.responseHeader?.errorCode.orEmpty(),
                        fullResponse2.responseHeader?.errorMessage,
                        enableClientErrorHandling
                    )
                    ApiResult.ErrorResult(
                        BSOIException(
                            code = fullResponse2.responseHeader?.errorCode,
                            msg = fullResponse2.responseHeader?.errorMessage,
                        )
                    )
                } else {
                    ApiResult.ErrorResult(NullPointerException())
                }
            }
        } catch (e: com.google.gson.JsonSyntaxException) {
            Logger.error("${StringLookup.get(41427)}${e.message}${StringLookup.get(41408)}${endpoint.path}", e)
            return@withContext ApiResult.ErrorResult(e)
        } catch (e: Exception) {
            // With dialogs disabled, the raw exception is returned before it is mapped or logged.
            if (disableErrorDialog == true) return@withContext ApiResult.ErrorResult(e)
            endpoint.path
            val exception = mapToNetworkException(e)
            val isNetworkError = exception is NoInternetException
            Logger.error(
                "${StringLookup.get(41423)}$isNetworkError${StringLookup.get(41424)}${e.message}${StringLookup.get(41425)}${e::class.java}${StringLookup.get(41408)}${endpoint.path}",
                e
            )

            // Both branches return the mapped exception. A network failure also fires the
            // connectivity callback, unless the endpoint sets bypassNoInternet.
            return@withContext if (isNetworkError) {
                if (!endpoint.bypassNoInternet)
                    connectivityHandler.onKeyValue(StringLookup.get(41426), null)
                ApiResult.ErrorResult(exception)
            } else {
                ApiResult.ErrorResult(exception)
            }
        }
    }
}

/** The members of a JSON object's text without its outer braces. */
private fun String.removeWrapper(): String = trim().removePrefix("{").removeSuffix("}")
