/*
 * Builds outgoing requests for the CSL service and turns its raw responses into ApiResult values.
 * executeRequest assembles a request from a base URL, the auth token, custom headers and a body
 * made by toRequestBody. fetchRecords reads the response body once and sorts it by shape: missing,
 * empty, HTML, prefixed array text or JSON object. Error objects go through handleCSLError, which
 * uses the error code, the status code and the request URL to decide whether to log out, prepare
 * login or show a dialog. Every error path ends in toErrorResponse, and every success goes through
 * success, which calls reset() on the shared DialogManager.
 */
package com.sc.core_authentication.authProviders.csl

import app.ui.PlaybackController
import app.ui.matches
import com.sc.core_model.entities.bsoi.request.BSOIRequest
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_network.Method
import com.sc.core_network.exception.CSLErrorDetail
import com.sc.core_network.exception.CSLErrorMeta
import com.sc.core_network.exception.CSLException
import com.sc.core_network.exception.HttpException
import com.sc.core_network.exception.UnknownException
import com.sc.core_network.util.BSOIManager
import com.sc.core_utils.hasContent
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import app.localization.AppConfig2
import dialog.DialogConfig
import eqwhbtf.an_2
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import kotlinx.coroutines.runBlocking
import app.session3.AuthManager
import app.session3.isHtml
import app.session3.parseResourceList
import app.session3.toMap
import app.session3.toMapList
import app.session3.RequestExecutor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.network.response.ApiResult
import app.session2.SessionManager
import app.i18n.Translations
import app.i18n.Translator

/**
 * Implementation of [RequestExecutor] for CSL APIs.
 *
 * Handles:
 * - building HTTP requests
 * - CSL error response parsing and mapping
 * - JSON to ApiResult conversion
 * - error dialog display
 * - soft token notification detection
 */
class CSLManagerImpl(
    val authManager: SessionManager,
    val loginHandler: PlaybackController,
    val dialogController: DialogManager,
    val messages: Translator,
    val sessionProvider: AuthManager,
    val appConfig: AppConfig2,
    val requestHeaderBuilder: BSOIManager
) : RequestExecutor {

    /**
     * The body is read once as text, and the first matching case decides the result, in this
     * order: missing body, empty body, HTML, text with the an_2.a(6954) prefix, then a JSON
     * object. The order matters because JSONObject would throw on HTML or array text reaching the
     * last case.
     */
    override fun fetchRecords(
        resp: Response,
        rawText: Boolean
    ): ApiResult<List<Map<String, Any?>>> {
        val httpCode = resp.code
        // The body stream is read to its end here, and a missing body gives null rather than an
        // empty string.
        val rawBody = resp.body?.let { body ->
            body.byteStream().bufferedReader().readText()
        }

        return when {
            // With no body, only 200 and 201 count as success. A 204 with a null body falls to the
            // else branch and becomes an UnknownException, while a 204 with an empty body succeeds
            // with an empty list.
            rawBody == null -> if (httpCode in 500..599) {
                ApiResult.ErrorResult(
                    HttpException(httpCode, messages.get(an_2.a(6953)))
                )
            } else if (httpCode in 200..201) {
                success(emptyList())
            } else {
                ApiResult.ErrorResult(
                    UnknownException(messages.get(an_2.a(6952)))
                )
            }

            // An empty body keeps the HTTP status inside the error for non-5xx failures, unlike
            // the null-body case, which builds an UnknownException with no code.
            rawBody.isEmpty() -> if (httpCode in 500..599) {
                ApiResult.ErrorResult(
                    HttpException(httpCode, messages.get(an_2.a(6953)))
                )
            } else if (httpCode in 200..299) {
                success(emptyList())
            } else {
                ApiResult.ErrorResult(
                    HttpException(httpCode, messages.get(an_2.a(6952)))
                )
            }

            // HTML text is treated as an error whatever the status is, and the raw HTML is kept in
            // the exception.
            isHtml(rawBody) -> ApiResult.ErrorResult(
                UnknownException(messages.get(an_2.a(6953)), rawBody)
            )

            // Text with this prefix is parsed as a JSONArray and converted row by row only on a
            // 2xx status. Any other status keeps the raw text in an HttpException.
            rawBody.startsWith(an_2.a(6954), ignoreCase = false) -> {
                if (httpCode in 200..299) {
                    success(JSONArray(rawBody).toMapList())
                } else {
                    ApiResult.ErrorResult(
                        HttpException(httpCode, messages.get(an_2.a(6953)), rawBody)
                    )
                }
            }

            else -> {
                // All remaining text is parsed as an object; text that is not a JSON object
                // returns an ErrorResult keeping the raw text.
                val json = try {
                    JSONObject(rawBody)
                } catch (e: JSONException) {
                    return ApiResult.ErrorResult(
                        UnknownException(messages.get(an_2.a(6953)), rawBody)
                    )
                }
                val statusCode = resp.code
                // This stays null when no error shape matches, and that is what lets the object
                // through as a success at the end.
                var handled: ApiResult<List<Map<String, Any?>>>? = null

                // Only the first matching key is handled. A body holding both the an_2.a(6955) and
                // an_2.a(6961) keys is judged by the single-error form alone.
                when {
                    json.opt(an_2.a(6955)) != null -> {
                        // Builds one error from top-level fields and uses the HTTP status as its
                        // status code.
                        val cslError = CSLErrorDetail(
                            messages.get(an_2.a(6956)),
                            statusCode.toString(),
                            json.opt(an_2.a(6955)).toString(),
                            json.optString(an_2.a(6957)),
                            json.optString(an_2.a(6959))
                        )
                        // The rawText flag is passed through as the displayDialog argument of
                        // handleCSLError.
                        handled = handleCSLError(cslError, resp, rawText)
                    }

                    json.opt(an_2.a(6961)) != null -> {
                        // getJSONArray throws if the key holds something other than an array.
                        val errors = json.getJSONArray(an_2.a(6961))
                        // Each entry becomes a CSLErrorDetail. The an_2.a(6975) fallback fills
                        // every meta field only when the nested object is absent, because org.json
                        // optString returns an empty string for a missing key on an object that is
                        // present.
                        val parsedErrors = (0 until errors.length()).map { i ->
                            val obj = errors.getJSONObject(i)
                            CSLErrorDetail(
                                obj.optString(an_2.a(6963)),
                                obj.optString(an_2.a(6965)),
                                obj.optString(an_2.a(6967)),
                                obj.optString(an_2.a(6969)),
                                obj.optString(an_2.a(6971)),
                                CSLErrorMeta(
                                    obj.optJSONObject(an_2.a(6973))?.optString(an_2.a(6974)) ?: an_2.a(6975),
                                    obj.optJSONObject(an_2.a(6973))?.optString(an_2.a(6976)) ?: an_2.a(6975),
                                    obj.optJSONObject(an_2.a(6973))?.optString(an_2.a(6977)) ?: an_2.a(6975),
                                    obj.optJSONObject(an_2.a(6973))?.optString(an_2.a(6978)) ?: an_2.a(6975),
                                    obj.optJSONObject(an_2.a(6973))?.optString(an_2.a(6979)) ?: an_2.a(6975),
                                    obj.optJSONObject(an_2.a(6973))?.optString(an_2.a(6980)) ?: an_2.a(6975),
                                    obj.optJSONObject(an_2.a(6973))?.optString(an_2.a(6981)) ?: an_2.a(6975),
                                    obj.optJSONObject(an_2.a(6973))?.optString(an_2.a(6982)) ?: an_2.a(6975)
                                )
                            )
                        }
                        // Only the first parsed entry decides the result, and an empty array
                        // yields an HttpException keeping the raw text.
                        handled = parsedErrors.firstOrNull()?.let { handleCSLError(it, resp, rawText) }
                            ?: ApiResult.ErrorResult(
                                HttpException(statusCode, messages.get(an_2.a(6952)), rawBody)
                            )
                    }

                    // This form skips handleCSLError entirely, so it never logs out, prepares
                    // login or shows a dialog.
                    json.opt(an_2.a(6983)) != null -> {
                        handled = toErrorResponse(
                            this,
                            CSLErrorDetail(
                                json.optString(an_2.a(6984)),
                                statusCode.toString(),
                                json.opt(an_2.a(6983)).toString(),
                                json.optString(an_2.a(6986)),
                                json.optString(an_2.a(6986))
                            ),
                            displayDialog = false
                        )
                    }

                    // A 5xx object holding none of the error keys is still reported as an error.
                    // It is built from fixed code and description values plus a translated
                    // message.
                    statusCode in 500..599 -> {
                        handled = handleCSLError(
                            CSLErrorDetail(
                                messages.get(an_2.a(6956)),
                                statusCode.toString(),
                                an_2.a(6989),
                                an_2.a(6990),
                                messages.get(an_2.a(6988))
                            ),
                            resp,
                            rawText
                        )
                    }
                }

                // When no error matched, an object holding the an_2.a(6991) key is unwrapped into
                // its list. Otherwise the whole object becomes a one-element list, so a 200 object
                // without that key yields exactly one map.
                handled ?: if (json.opt(an_2.a(6991)) != null) {
                    success(json.parseResourceList())
                } else {
                    success(listOf(json.toMap()))
                }
            }
        }
    }

    /**
     * Builds and returns the request without sending it. The base is baseOverride when
     * StringUtils2.hasContent accepts it, otherwise appConfig's primary URL.
     */
    @Throws(InterruptedException::class)
    override fun <T> executeRequest(
        url: String,
        method: Method,
        body: T?,
        contentTypeString: String?,
        baseOverride: String?,
        customHeaders: List<Pair<String, String>>?
    ): Request {
        val requestBuilder = Request.Builder()

        // url is appended directly with no separator, unlike buildUrl, which joins through
        // AccountTextFormatter.combine.
        val baseUrl = if (hasContent(baseOverride)) baseOverride else appConfig.primaryUrl.baseUrl
        requestBuilder.url("$baseUrl$url")

        // The token header is set only when getAuthToken returns non-null; otherwise the request
        // is built without it.
        val activeSession: String? = sessionProvider.path
        activeSession?.let { session ->
            requestBuilder.header(an_2.a(6994), session)
        }

        // Custom headers are added after the token header, through the same builder call and in
        // list order.
        if (!customHeaders.isNullOrEmpty()) {
            customHeaders.forEach { (key, value) ->
                requestBuilder.header(key, value)
            }
        }

        // Silent login ignores method and body. It blocks the calling thread in runBlocking to
        // build a fresh INIT_LOGIN header, wraps that header in a BSOIRequest and attaches it with
        // the same builder call used for POST.
        if (url == CSLApiMapping.SilentLogin.subLink) {
            // Silent login always posts a freshly built init-login header
            val initHeader = runBlocking {
                requestHeaderBuilder.buildBSOIRequestHeader(BSOIEndpoint.INIT_LOGIN, null, null, null)
            }
            val requestBody = toRequestBody(
                BSOIRequest(initHeader, null),
                contentTypeString
            )
            requestBuilder.post(requestBody)
        } else {
            // GET and any method not listed here use the same builder call. PATCH and DELETE pass
            // a method name from an_2 together with their body.
            when (method) {
                Method.GET -> requestBuilder.get()
                Method.POST -> requestBuilder.post(toRequestBody(body, contentTypeString))
                Method.PATCH -> {
                    val requestBody = toRequestBody(body, contentTypeString)
                    requestBuilder.method(an_2.a(6996), requestBody)
                }

                Method.DELETE -> {
                    // Only DELETE can carry no body at all: a null body passes null here, while
                    // POST with a null body gets the placeholder payload from toRequestBody.
                    val requestBody = if (body != null) {
                        toRequestBody(body, contentTypeString)
                    } else null
                    requestBuilder.method(an_2.a(6995), requestBody)
                }

                else -> requestBuilder.get()
            }
        }

        return requestBuilder.build()
    }

    /**
     * Chooses the encoding by the runtime type of body. The default content type differs by case:
     * null uses an_2.a(7002), String and other objects use an_2.a(7000), and the Map branch
     * ignores contentTypeString entirely.
     */
    fun <T> toRequestBody(body: T, contentTypeString: String?): RequestBody {
        val nullBodyPayload = an_2.a(6997)

        return when (body) {
            null -> nullBodyPayload.toRequestBody(
                (contentTypeString ?: an_2.a(7002)).toMediaType()
            )

            is Map<*, *> -> {
                // Fields are added in map iteration order. addEncoded form-encodes each key and
                // value (FORM_ENCODE_SET, keeping existing %-escapes, '+' as space), as the
                // decompiled canonicalize calls did.
                val form = FormBody.Builder()

                @Suppress("UNCHECKED_CAST")
                val map = body as Map<Any?, Any?>
                for (keyObj in map.keys) {
                    val key = keyObj.toString()
                    // A null map value is sent as the same placeholder used for a null body, not
                    // skipped.
                    val value = map[keyObj]?.toString() ?: nullBodyPayload

                    form.addEncoded(key, value)
                }
                form.build()
            }

            is String -> body.toRequestBody(
                (contentTypeString ?: an_2.a(7000)).toMediaType()
            )

            else -> {
                // Any other object is turned into text by Gson().toJson and then sent with the
                // default content type.
                val jsonBody = Gson().toJson(body)
                jsonBody.toRequestBody(
                    (contentTypeString ?: an_2.a(7000)).toMediaType()
                )
            }
        }
    }

    /**
     * Every success resets the shared dialogController before wrapping the records. The second
     * SuccessResult argument is always null here.
     */
    fun <T> success(records: List<T>): ApiResult.SuccessResult<List<T>> {
        dialogController.reset()
        return ApiResult.SuccessResult(records, null)
    }

    /**
     * Joins through AccountTextFormatter.combine and always uses the primary URL, never a base
     * override, so isAuthEndpoint compares against primary-URL addresses only.
     */
    fun buildUrl(endpoint: String): String {
        val baseUrl = appConfig.primaryUrl.baseUrl
        return baseUrl + endpoint
    }

    /**
     * Maps one CSLErrorDetail to an ErrorResult, checking branches top to bottom so the first
     * match wins. The error-code substring check therefore takes precedence over the status-code,
     * soft-token and auth-endpoint checks below it. runBlocking may throw InterruptedException if
     * the thread is interrupted.
     */
    @Throws(InterruptedException::class)
    fun handleCSLError(
        cslError: CSLErrorDetail,
        originalResponse: Response,
        displayDialog: Boolean
    ): ApiResult.ErrorResult {
        return when {
            // Matches either substring case-insensitively, then compares the whole code exactly in
            // the nested when.
            cslError.code.contains(an_2.a(7003), ignoreCase = true) ||
                    cslError.code.contains(an_2.a(7004), ignoreCase = true) ->
                when (cslError.code) {
                    an_2.a(7007) -> {
                        // This code logs the user out before returning, and never shows a dialog.
                        authManager.logout()
                        toErrorResponse(this, cslError, displayDialog = false)
                    }

                    in listOf(
                        an_2.a(7017),
                        an_2.a(7016),
                        an_2.a(7015),
                        an_2.a(7014),
                        an_2.a(7013),
                        an_2.a(7012),
                        an_2.a(7011),
                        an_2.a(7010),
                        an_2.a(7009),
                        an_2.a(7008),
                        an_2.a(7006),
                        an_2.a(7005)
                    ) -> toErrorResponse(
                        this,
                        cslError,
                        cslError.reason,
                        displayDialog = false
                    )

                    else -> {
                        // For matched codes, auth-endpoint and soft-token-notification responses
                        // are checked before the HTTP status, so they stay silent even on a 400 or
                        // 401.
                        when {
                            isAuthEndpoint(originalResponse) -> toErrorResponse(
                                this,
                                cslError,
                                cslError.reason,
                                displayDialog = false
                            )

                            isMelvaVoNotification(originalResponse) -> toErrorResponse(
                                this,
                                cslError,
                                cslError.reason,
                                displayDialog = false
                            )

                            // This is the only branch that uses DialogLevel.HIGH, together with
                            // logout and a translated message. Whether the dialog shows still
                            // depends on displayDialog.
                            originalResponse.code == 400 -> when (cslError.code) {
                                an_2.a(7018) -> {
                                    authManager.logout()
                                    toErrorResponse(
                                        this,
                                        cslError,
                                        messages.get(an_2.a(7019)),
                                        DialogLevel.HIGH,
                                        displayDialog
                                    )
                                }

                                else -> toErrorResponse(
                                    this,
                                    cslError,
                                    displayDialog = displayDialog
                                )
                            }

                            originalResponse.code == 401 -> when (cslError.code) {
                                an_2.a(7020) -> {
                                    // Blocks the calling thread until loginHandler.prepare
                                    // finishes, then returns without a dialog.
                                    runBlocking { loginHandler.prepare() }
                                    toErrorResponse(this, cslError, displayDialog = false)
                                }

                                an_2.a(7021) -> toErrorResponse(
                                    this,
                                    cslError,
                                    cslError.reason,
                                    displayDialog = false
                                )

                                else -> toErrorResponse(
                                    this,
                                    cslError,
                                    displayDialog = displayDialog
                                )
                            }

                            originalResponse.code == 403 -> toErrorResponse(
                                this,
                                cslError,
                                displayDialog = displayDialog
                            )

                            // Two codes stay silent on a 5xx status; every other code has its
                            // message replaced with a translated one.
                            originalResponse.code in 500..599 -> when (cslError.code) {
                                an_2.a(7022) -> toErrorResponse(this, cslError, displayDialog = false)
                                an_2.a(7023) -> toErrorResponse(this, cslError, displayDialog = false)
                                else -> toErrorResponse(
                                    this,
                                    cslError,
                                    messages.get(an_2.a(7024)),
                                    displayDialog = displayDialog
                                )
                            }

                            else -> toErrorResponse(
                                this,
                                cslError,
                                displayDialog = displayDialog
                            )
                        }
                    }
                }

            // In this branch the status code string itself becomes the message.
            cslError.title == an_2.a(7025) -> {
                toErrorResponse(
                    this,
                    cslError,
                    errorMessage = cslError.title,
                    displayDialog = false
                )
            }

            // These two checks repeat the nested ones for errors whose code did not match the
            // substrings. For auth endpoints, the error code is used as the message.
            isMelvaVoNotification(originalResponse) -> {
                toErrorResponse(
                    this,
                    cslError,
                    errorMessage = cslError.reason,
                    displayDialog = false
                )
            }

            isAuthEndpoint(originalResponse) -> {
                toErrorResponse(
                    this,
                    cslError,
                    errorMessage = cslError.code,
                    displayDialog = false
                )
            }

            // The final fallback builds a message from a translation, two an_2 pieces and the HTTP
            // status. For a 418 response, the number 418 appears between the pieces.
            cslError.code == an_2.a(7026) -> {
                toErrorResponse(
                    this,
                    cslError,
                    errorMessage = cslError.description,
                    displayDialog = displayDialog
                )
            }

            else -> toErrorResponse(
                this,
                cslError,
                errorMessage = messages.get(an_2.a(7027)) + an_2.a(
                    7028
                ) + originalResponse.code + an_2.a(7029),
                displayDialog = displayDialog
            )
        }
    }

    /**
     * The URL list is rebuilt on every call from the primary base URL, so a change to appConfig's
     * primary URL takes effect on the next check.
     */
    fun isAuthEndpoint(originalResponse: Response): Boolean {
        val authUrls = listOf(
            buildUrl(CSLApiMapping.Oauth2Token.subLink),
            buildUrl(CSLApiMapping.MelvaVoActivation.subLink),
            buildUrl(CSLApiMapping.CustomerDetails.subLink),
            buildUrl(CSLApiMapping.MelvaVoDeviceActivation.subLink),
            buildUrl(CSLApiMapping.ServerDetails.subLink),
            buildUrl(CSLApiMapping.AuthSignUp.subLink),
            buildUrl(CSLApiMapping.UnifiedSignupInit.subLink),
            buildUrl(CSLApiMapping.UnifiedEnableBiometric.subLink),
            buildUrl(CSLApiMapping.UnifiedSignupUnlink.subLink),
            buildUrl(CSLApiMapping.AuthResumeInit.subLink),
            buildUrl(CSLApiMapping.AuthResume.subLink),
            buildUrl(CSLApiMapping.SilentLogin.subLink)
        )

        return originalResponse.matches(authUrls)
    }

    /**
     * Needs both a URL match on the notifications sub-link and the SOFT_TOKEN topic value inside
     * the request URL's query. A null query gives false through the == true comparison.
     */
    fun isMelvaVoNotification(originalResponse: Response): Boolean {
        return originalResponse.matches(
            listOf(CSLApiMapping.NotificationsMessages.subLink)
        ) && originalResponse.request.url.query
            ?.contains(NotificationTopic.SOFT_TOKEN.value) == true
    }

    /**
     * Lives in the companion and takes the instance explicitly as impl, from which it reads
     * messages and dialogController.
     */
    companion object {
        /**
         * Converts a CSLErrorDetail to an ApiResult.ErrorResult
         * and optionally displays an error dialog.
         */
        fun toErrorResponse(
            impl: CSLManagerImpl,
            cslError: CSLErrorDetail,
            errorMessage: String? = null,
            displayLevel: DialogLevel? = null,
            displayDialog: Boolean = true
        ): ApiResult.ErrorResult {
            // The dialog level defaults to LOW unless the caller passes one.
            val effectiveLevel = displayLevel ?: DialogLevel.LOW

            var message = errorMessage
            val genericCode = an_2.a(6946)
            // A generic code in either field overrides any message the caller passed, including
            // null.
            if (cslError.code == genericCode || cslError.title == genericCode) {
                message = impl.messages.get(an_2.a(6947))
            }

            // The dialog title, content and button label are fixed translations, and the
            // completion lambda does nothing. (The decompiled call also passed a reference code -
            // the error code, else the status code - which DialogConfig has no field for.)
            if (displayDialog) {
                impl.dialogController.show(
                    DialogConfig(
                        title = Translations.translateInScope(an_2.a(6948)),
                        content = Translations.translateInScope(an_2.a(6949)),
                        icon = ProtonIcons.WarningCircle,
                        dialogMode = DialogMode.Error,
                        btnList = listOf(
                            impl.messages.get(an_2.a(6950))
                        ),
                        dialogLevel = effectiveLevel
                    )
                ) {}
            }

            // When no message is set, the error description becomes the exception message. For
            // example, a non-generic error passed with no message yields its errorDescription.
            return ApiResult.ErrorResult(
                CSLException(cslError.code, message ?: cslError.description, cslError)
            )
        }
    }
}
