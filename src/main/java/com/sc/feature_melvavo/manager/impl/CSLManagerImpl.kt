/*
 * Builds outgoing requests for the CSL backend and turns raw responses into ApiResult values,
 * showing error dialogs or ending the session along the way. executeRequest sets up the route,
 * headers and method, and leaves body encoding to encodeBody. fetchRecords reads the body once and
 * sorts it into empty, HTML, array, error-object or success shapes. Each error goes either to
 * handleCSLError or straight to toErrorResponse, which is the one place that builds the
 * ErrorResult and may show the dialog. successResult resets the dialog manager on every success.
 * The route checks isInvalid and isHighRisk decide when errors stay silent.
 */
package com.sc.feature_melvavo.manager.impl

import auth.AnalyticsTracker
import auth.AuthProvider
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_network.Method
import com.sc.core_network.exception.CSLErrorDetail
import com.sc.core_network.exception.CSLErrorMeta
import com.sc.core_network.exception.CSLException
import com.sc.core_network.exception.HttpException
import com.sc.core_network.exception.UnknownException
import com.sc.core_utils.hasContent
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import connectivity.ServerConfig
import dialog.DialogConfig
import eqwhbtf.an_2
import format.AccountTextFormatter
import app.i18n.Translator
import app.i18n.translate
import ke0.b0_2
import ke0.c0_2
import ke0.q_2
import ke0.s_2
import ke0.u_2
import ke0.x_2
import kotlinx.coroutines.runBlocking
import links.matches
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import db.sqlite.ResourceTextHelper
import app.network.response.ApiResult
import app.session3.AuthManager
import app.session3.HtmlDetector
import app.session3.JsonMapper2
import app.session3.RequestExecutor
import sj.h_2

/** Builds CSL requests and turns CSL responses and errors into [ApiResult]s, with consistent messaging and UI feedback. */
class CSLManagerImpl(
    internal val session: AuthProvider,
    internal val sessionStore: AnalyticsTracker,
    private val dialogs: DialogManager,
    private val strings: Translator,
    private val tokenStore: AuthManager,
    private val urlProvider: ServerConfig
) : RequestExecutor {

    /**
     * Sets up a fresh builder from x_2.a_2() inside apply and returns what b() produces from it,
     * so every call below runs on that one builder in order.
     */
    override fun <T> executeRequest(
        path: String,
        method: Method,
        body: T?,
        mediaType: String?,
        baseUrl: String?,
        headers: List<Pair<String, String>>?
    ): x_2 = x_2.a_2().apply {
        // When hasContent rejects baseUrl, urlProvider.apiKey is used instead. It is
        // joined to path with no separator added, so any separator must already be in one of the
        // two strings.
        val apiKey = if (!hasContent(baseUrl)) urlProvider.apiKey else baseUrl
        j(apiKey + path)

        // The current route from tokenStore goes to e under a fixed key only when it is non-null.
        // Caller headers go through the same call afterwards, in list order.
        tokenStore.getCurrentRoute()?.let { e(an_2.a(45832), it) }
        if (headers.isNullOrEmpty().not()) {
            headers?.forEach { e(it.first, it.second) }
        }
        // GET, and any method not listed, takes the d() path with no body. POST and PATCH always
        // encode, even a null body, because encodeBody then yields the empty-value content. DELETE
        // passes null through to g when there is no body.
        when (method) {
            Method.GET -> d()
            Method.POST -> h(this@CSLManagerImpl.encodeBody(body, mediaType))
            Method.PATCH -> g(an_2.a(45834), this@CSLManagerImpl.encodeBody(body, mediaType))
            Method.DELETE -> g(an_2.a(45833), body?.let { this@CSLManagerImpl.encodeBody(it, mediaType) })
            else -> d()
        }
    }.b()

    /**
     * Determines how our UI should respond to a CSL error.
     *
     * It can:
     * • show or suppress dialogs
     * • replace messages based on CSL error codes
     * • trigger logout for session-related issues
     * • provide a user-friendly fallback when the API gives no message
     *
     * Anything not handled falls back to a generic CSL error
     */
    private fun handleCSLError(error: CSLErrorDetail, response: c0_2, doDialog: Boolean): ApiResult.ErrorResult {
        // Only codes containing one of two markers (ignoring case) enter this branch; all others
        // go to the common flow below. Inside it, exact code matches are checked first, then the
        // route checks, then the status. This means a listed code stays silent whatever its
        // status.
        if (error.code.contains(an_2.a(45841), ignoreCase = true) ||
            error.code.contains(an_2.a(45842), ignoreCase = true)
        ) {
            when (error.code) {
                an_2.a(45845) -> {
                    // Ends the session and returns without a dialog and without a replacement
                    // message, so the exception carries error.message.
                    session.logout()
                    return toErrorResponse(error = error, doDialog = false)
                }

                // These codes always return the backend's userMessage with no dialog.
                an_2.a(45855), an_2.a(45854), an_2.a(45853), an_2.a(45852), an_2.a(45851), an_2.a(45850),
                an_2.a(45849), an_2.a(45848), an_2.a(45847), an_2.a(45846), an_2.a(45844), an_2.a(45843) ->
                    return toErrorResponse(error = error, message = error.userMessage, doDialog = false)
            }

            // Requests to the token, soft-token activation, customer-details, device-activation
            // and server-details routes, and soft-token notification requests, never show a dialog
            // here. Their callers receive userMessage.
            if (response.isInvalid()) return toErrorResponse(error = error, message = error.userMessage, doDialog = false)
            if (response.isHighRisk()) return toErrorResponse(error = error, message = error.userMessage, doDialog = false)

            // response.d is the same value fetchRecords reads as statusCode.
            return when (response.d) {
                // Only this 400 code both logs out and shows a HIGH-level dialog (when doDialog is
                // true) with a translated message. Other 400 codes get the default LOW level and
                // no message override.
                400 -> if (error.code == an_2.a(45856)) {
                    session.logout()
                    toErrorResponse(
                        error = error,
                        message = strings[an_2.a(45857)],
                        dialogLevel = DialogLevel.HIGH,
                        doDialog = doDialog
                    )
                } else toErrorResponse(error = error, doDialog = doDialog)

                401 -> when (error.code) {
                    an_2.a(45858) -> {
                        // runBlocking blocks the calling thread until clearSession completes, so
                        // the session is cleared before the silent result is returned.
                        runBlocking {
                            sessionStore.clearSession()
                        }
                        toErrorResponse(error = error, doDialog = false)
                    }

                    an_2.a(45859) -> toErrorResponse(error = error, message = error.userMessage, doDialog = false)
                    else -> toErrorResponse(error = error, doDialog = doDialog)
                }

                403 -> toErrorResponse(error = error, doDialog = doDialog)
                in 500..599 -> when (error.code) {
                    // Two 5xx codes are silent. Every other 5xx code replaces the message with one
                    // translated text. For example, status 503 with any other code yields that
                    // text, and a dialog if doDialog is true.
                    an_2.a(45860), an_2.a(45861) -> toErrorResponse(
                        error = error,
                        doDialog = false
                    )

                    else -> toErrorResponse(
                        error = error,
                        message = strings[an_2.a(45862)],
                        doDialog = doDialog
                    )
                }

                else -> toErrorResponse(error = error, doDialog = doDialog)
            }
        }

        // ============= COMMON ERRORS FLOW ===============
        return when {
            // Codes with neither marker land here and the first matching case wins. A status equal
            // to this fixed value is handled before the route checks and becomes the message
            // itself.
            error.status == an_2.a(45863) -> toErrorResponse(error = error, message = error.status, doDialog = false)

            response.isHighRisk() -> toErrorResponse(error = error, message = error.userMessage, doDialog = false)

            // Unlike the marker branch, an invalid-route error here uses error.code as its
            // message.
            response.isInvalid() -> toErrorResponse(error = error, message = error.code, doDialog = false)

            error.code == an_2.a(45864) ->
                toErrorResponse(error = error, message = error.message, doDialog = doDialog)

            else -> {
                // The fallback message puts the numeric status between two fixed strings after the
                // translated text. For example, a 418 response embeds 418 in the returned
                // exception text.
                val message = strings[an_2.a(45865)] + an_2.a(45866) + response.d + an_2.a(45867)
                toErrorResponse(error = error, message = message, doDialog = doDialog)
            }
        }
    }

    /**
     * Every error path ends here. The exception message is chosen in this order: the translated
     * override text when code or status equals the override value, then the given message, then
     * error.message when both are null. For example, toErrorResponse(error, doDialog = false) with
     * no override match yields CSLException(error.code, error.message, error).
     */
    private fun toErrorResponse(
        error: CSLErrorDetail,
        message: String? = null,
        dialogLevel: DialogLevel = DialogLevel.LOW,
        doDialog: Boolean = true
    ): ApiResult.ErrorResult {
        val overrideCode = an_2.a(45784)
        val errorMessage = if (error.code == overrideCode || error.status == overrideCode) {
            strings[an_2.a(45785)]
        } else {
            message
        }

        // The dialog text comes only from fixed translation keys, so the computed errorMessage
        // reaches the caller only through the exception. errorValue shows the code, or the status
        // when the code is empty, and the completion lambda does nothing.
        if (doDialog) {
            // Show the CSL error dialog
            dialogs.show(
                DialogConfig(
                    title = an_2.a(45786).translate(),
                    message = an_2.a(45787).translate(),
                    icon = ProtonIcons.WarningCircle,
                    mode = DialogMode.Error,
                    infoProperties = listOf(strings[an_2.a(45788)]),
                    errorValue = error.code.ifEmpty { error.status },
                    dialogLevel = dialogLevel
                )
            ) { }
        }

        return ApiResult.ErrorResult(
            CSLException(error.code, errorMessage ?: error.message, error)
        )
    }

    /**
     * Produces the value handed to the builder's body calls in executeRequest. There is always a
     * result, even for a null body.
     */
    private fun <T> encodeBody(body: T?, mediaType: String?): b0_2 {
        val emptyValue = an_2.a(45835)
        val content = body?.let {
            when (body) {
                is Map<*, *> -> {
                    val names = mutableListOf<String>()
                    val values = mutableListOf<String>()
                    body.keys.forEach { key ->
                        val keyName = key.toString()
                        val keyValue = body[key]?.toString() ?: emptyValue
                        names += s_2.b_2.a(keyName, 0, 0, an_2.a(45836), true, false, true, false, null, 83)
                        values += s_2.b_2.a(keyValue, 0, 0, an_2.a(45837), true, false, true, false, null, 83)
                    }

                    q_2(names, values)
                }

                is String -> b0_2.a_2.a(body, u_2.a_2.b(mediaType ?: an_2.a(45838)))
                else -> b0_2.a_2.a(h_2().h(body), u_2.a_2.b(mediaType ?: an_2.a(45838)))
            }
        } ?: b0_2.a_2.a(emptyValue, u_2.a_2.b(mediaType ?: an_2.a(45840)))

        return content
    }

    /**
     * Every success path goes through here, so dialogs.reset() runs before any successful result
     * is returned, including empty lists.
     */
    private fun successResult(body: List<Map<String, Any?>>): ApiResult.SuccessResult<List<Map<String, Any?>>> {
        dialogs.reset()
        return ApiResult.SuccessResult(body, null)
    }

    /** Parses backend responses (single/multiple errors, arrays, maps, or empty body) into [ApiResult] and triggers the appropriate UI flow. */
    override fun fetchRecords(
        clientResponse: c0_2,
        doDialog: Boolean
    ): ApiResult<List<Map<String, Any?>>> {

        // Status and body come from the fields d and g. Each shape check below returns as soon as
        // it matches, so their order decides which rule applies.
        val statusCode = clientResponse.d
        val responseBody = clientResponse.g
        val fallbackTextKey = an_2.a(45790)
        val errorTextKey = an_2.a(45791)

        // When g is null the final branch applies, where only 200 and 201 succeed. A 204 with no
        // body returns UnknownException, while a 204 with an empty body returns an empty success.
        if (responseBody != null) {
            // The stream is read to the end as UTF-8, so every later check works on bodyText
            // rather than rereading the body.
            val bodyText = responseBody.byteStream()
                .bufferedReader(Charsets.UTF_8)
                .readText()

            // Empty body
            if (bodyText.isEmpty()) return when (statusCode) {
                in 500..599 ->
                    ApiResult.ErrorResult(HttpException(statusCode, strings[errorTextKey]))

                in 200..299 -> successResult(emptyList())
                else -> ApiResult.ErrorResult(HttpException(statusCode, strings[fallbackTextKey]))
            }

            // HTML response
            if (HtmlDetector.isHtml(bodyText))
                // HTML is caught before any JSON parsing and whatever the status. Even a 200 HTML
                // page is an error, and the raw text is kept in the exception.
                return ApiResult.ErrorResult(UnknownException(strings[errorTextKey], bodyText))

            // Body is a JSON array
            if (bodyText.startsWith(an_2.a(45792))) {
                // An array body is mapped only on 2xx. Otherwise the raw text goes into the
                // HttpException unparsed.
                if (statusCode in 200..299) {
                    val jsonArray = JSONArray(bodyText)
                    return successResult(JsonMapper2.toMapList(jsonArray))
                } else {
                    return ApiResult.ErrorResult(HttpException(statusCode, strings[errorTextKey], bodyText))
                }
            }

            // Anything left must be a JSON object. Other text returns an ErrorResult keeping the
            // raw text.
            val jsonRoot = try {
                JSONObject(bodyText)
            } catch (e: JSONException) {
                return ApiResult.ErrorResult(UnknownException(strings[errorTextKey], bodyText))
            }

            // result stays null unless an error shape is found. A non-null result wins over the
            // success parsing below.
            var result: ApiResult<List<Map<String, Any?>>>? = null

            // ======================== ERROR =========================================
            // Single error
            val singleErrObj = jsonRoot.opt(an_2.a(45793))
            val typeKey = an_2.a(45794)
            if (singleErrObj != null) {
                // The detail takes its type from ResourceTextHelper, the status code as text, and
                // the error value's string form.
                val singleError = CSLErrorDetail(
                    ResourceTextHelper.resolve(typeKey),
                    statusCode.toString(),
                    singleErrObj.toString(),
                    jsonRoot.optString(an_2.a(45795)),
                    jsonRoot.optString(an_2.a(45797))
                )
                result = handleCSLError(error = singleError, response = clientResponse, doDialog = doDialog)
            } else {
                val errorsKey = an_2.a(45799)
                // Array of errors list
                if (jsonRoot.opt(errorsKey) != null) {
                    // Every entry is parsed into a CSLErrorDetail, but only the first one is
                    // passed to handleCSLError.
                    val errorsArray = jsonRoot.getJSONArray(errorsKey)
                    val errors = buildList {
                        for (index in 0 until errorsArray.length()) {
                            val errorObj = errorsArray.getJSONObject(index)
                            val metaKey = an_2.a(45811)
                            // optString returns an empty string for a missing field, so
                            // missingValue appears only when the whole meta object is absent.
                            val missingValue = an_2.a(45813)
                            add(
                                CSLErrorDetail(
                                    errorObj.optString(an_2.a(45801)),
                                    errorObj.optString(an_2.a(45803)),
                                    errorObj.optString(an_2.a(45805)),
                                    errorObj.optString(an_2.a(45807)),
                                    errorObj.optString(an_2.a(45809)),
                                    CSLErrorMeta(
                                        errorObj.optJSONObject(metaKey)?.optString(an_2.a(45812)) ?: missingValue,
                                        errorObj.optJSONObject(metaKey)?.optString(an_2.a(45814)) ?: missingValue,
                                        errorObj.optJSONObject(metaKey)?.optString(an_2.a(45815)) ?: missingValue,
                                        errorObj.optJSONObject(metaKey)?.optString(an_2.a(45816)) ?: missingValue,
                                        errorObj.optJSONObject(metaKey)?.optString(an_2.a(45817)) ?: missingValue,
                                        errorObj.optJSONObject(metaKey)?.optString(an_2.a(45818)) ?: missingValue,
                                        errorObj.optJSONObject(metaKey)?.optString(an_2.a(45819)) ?: missingValue,
                                        errorObj.optJSONObject(metaKey)?.optString(an_2.a(45820)) ?: missingValue
                                    )
                                )
                            )
                        }
                    }
                    result = errors.firstOrNull()?.let { handleCSLError(error = it, response = clientResponse, doDialog = doDialog) }
                        ?: ApiResult.ErrorResult(HttpException(statusCode, strings[fallbackTextKey], bodyText))
                } else {
                    val simpleParsed = jsonRoot.opt(an_2.a(45821))
                    if (simpleParsed != null) {
                        val messageKey = an_2.a(45824)
                        // This shape skips handleCSLError, so no logout, route or status rule
                        // applies and no dialog is shown. The same message field fills both text
                        // slots.
                        val simpleModel = CSLErrorDetail(
                            jsonRoot.optString(an_2.a(45822)),
                            statusCode.toString(),
                            simpleParsed.toString(),
                            jsonRoot.optString(messageKey),
                            jsonRoot.optString(messageKey)
                        )
                        result = toErrorResponse(error = simpleModel, doDialog = false)
                    } else if (statusCode in 500..599) {
                        // A 5xx object with none of the error keys gets a built detail, so the
                        // status rules in handleCSLError still apply to it.
                        val fallbackType = ResourceTextHelper.resolve(typeKey)
                        val fallbackMessage = strings[an_2.a(45826)]
                        val fallback = CSLErrorDetail(
                            fallbackType,
                            statusCode.toString(),
                            an_2.a(45827),
                            an_2.a(45828),
                            fallbackMessage
                        )
                        result = handleCSLError(error = fallback, response = clientResponse, doDialog = doDialog)
                    }
                }
            }

            // With no error key and a non-5xx status, result is null, so even a 4xx object is
            // returned as a success below.
            if (result != null) return result

            // ======================== SUCCESS =========================================
            // Get List
            return if (jsonRoot.opt(an_2.a(45829)) != null) {
                val resources = JsonMapper2.parseResourceList(jsonRoot)
                successResult(resources)
            }
            // Other Map
            else {
                val response = JsonMapper2.toMap(jsonRoot)
                successResult(listOf(response))
            }
        }

        // No body at all
        return when (statusCode) {
            in 500..599 ->
                ApiResult.ErrorResult(HttpException(statusCode, strings[errorTextKey]))

            in 200..201 -> successResult(emptyList())
            else -> ApiResult.ErrorResult(UnknownException(strings[fallbackTextKey]))
        }
    }

    /**
     * Formats a route with urlProvider.apiKey through AccountTextFormatter. isInvalid therefore
     * compares against the same base value that executeRequest falls back to.
     */
    private fun String.applyUrlToRoute(): String {
        val betweenApiAndSubLink = urlProvider.apiKey
        val resourceRoutes = AccountTextFormatter.format(betweenApiAndSubLink, this)
        return resourceRoutes
    }

    /**
     * Matches the response against five formatted routes. Any match makes the error silent in both
     * branches of handleCSLError.
     */
    private fun c0_2.isInvalid(): Boolean = this matches listOf(
        CSLApiMapping.Oauth2Token.subLink.applyUrlToRoute(),
        CSLApiMapping.MelvaVoActivation.subLink.applyUrlToRoute(),
        CSLApiMapping.CustomerDetails.subLink.applyUrlToRoute(),
        CSLApiMapping.MelvaVoDeviceActivation.subLink.applyUrlToRoute(),
        CSLApiMapping.ServerDetails.subLink.applyUrlToRoute()
    )

    /**
     * Unlike isInvalid, the notifications route is matched without applyUrlToRoute. Such a
     * response counts as high risk only when the text from this.a.a.g() contains the soft-token
     * topic value, and a null text gives false.
     */
    private fun c0_2.isHighRisk(): Boolean {
        // Notifications request for the soft token topic
        val isNotificationsRequest = this matches listOf(CSLApiMapping.NotificationsMessages.subLink)
        if (!isNotificationsRequest) return false
        val urlText = this.a.a.g() ?: return false
        return urlText.contains(NotificationTopic.SOFT_TOKEN.value)
    }
}
