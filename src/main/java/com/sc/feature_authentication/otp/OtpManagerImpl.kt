/*
 * Runs an OTP step inside the network chain. performRequest forwards a request; if the reply is a 401
 * whose first error detail asks for it, or matches a registered API handler, it pauses the call's
 * timeout and shows an OTP dialog on the given activity. The calling thread then waits on a
 * BlockingResult that submitOtp or updateState complete with a DeviceCheckSource and an
 * OtpCloseAction. handleResult turns that choice into the reply: the first response, a built BSOI
 * response, or a retry carrying the OTP header that loops back through executeRequest. Per-URL
 * body caches let a body be inspected and still returned, and screenFragment, pendingResult and
 * pendingState are shared between the network thread and UI-side calls.
 */
package com.sc.feature_authentication.otp

import androidx.appcompat.app.AppCompatActivity
import auth.otp.BlockingResult
import auth.otp.DeviceCheckSource
import auth.otp.OtpCloseAction
import auth.otp.OtpErrorState
import auth.otp.OtpScreenState
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.connectivity.authentication.otp.CslOtpType
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_logger.Logger
import com.sc.core_model.entities.bsoi.response.BSOIResponseHeader
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponse
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseRoot
import com.sc.core_model.entities.bsoi.response.TMResponse
import com.sc.core_network.Method
import com.sc.core_network.exception.CSLErrors
import com.sc.core_network.exception.CSLException
import com.sc.core_network.util.BSOIException
import com.sc.feature_authentication.otp.component.OTPScreenFragment
import com.sc.feature_authentication.otp.component.OnBoardingOTPScreenFragment
import app.common.SingleUseValue
import crypto.StringDecryptor
import app.network.interceptors.matchesPath
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import app.network.response.ApiResult
import okhttp3.internal.connection.RealCall
import okhttp3.Protocol
import otp.OtpDetails
import okhttp3.internal.http.RealInterceptorChain
import com.google.gson.Gson
import java.util.UUID

open class OtpManagerImpl : OtpFlow {

    /**
     * Each close action is published wrapped in SingleUseValue; getState puts Reset back here
     * after a read.
     */
    private val state = MutableStateFlow(SingleUseValue<OtpCloseAction>(OtpCloseAction.Reset))
    /**
     * Mirror of the last published close action, returned once by getState and then reset.
     */
    private var lastState: OtpCloseAction = OtpCloseAction.Reset
    /**
     * Chooses which dialog showOtpScreen builds; cancel sets it back to BAU.
     */
    private var otpType: CslOtpType = CslOtpType.BAU
    /**
     * Passed to the onboarding dialog; setPhoneNumber and reset overwrite it.
     */
    private var otpValue: String = StringDecryptor.decrypt(29560)
    /**
     * Non-null while a dialog is open; showOtpScreen and handleErrorResponse use this to decide
     * between opening a new dialog and feeding the open one.
     */
    private var screenFragment: OTPScreenFragment? = null
    /**
     * Result that the network thread reads after showing the dialog; submitOtp and updateState fill
     * it and count down its latch.
     */
    private var pendingResult: BlockingResult<Pair<DeviceCheckSource?, OtpCloseAction>>? = null
    /**
     * Details for the open dialog, read through getCountdown; cleared by updateState.
     */
    private var pendingState: OtpDetails? = null
    /**
     * Stored by submitOtp and called by showOtpScreen with the new response when a dialog is already
     * open.
     */
    private var resultCallback: ((Response) -> Unit)? = null
    private val bsoiConverter = Gson()
    private val json =
        Json { ignoreUnknownKeys = true; isLenient = true }
    private var activity: AppCompatActivity? = null

    // Responses and their bodies cached by request URL, so a body can be read more than once
    private val savedOtpHeaders = HashMap<String, String>()
    /**
     * Holds the first response seen for each URL; performRequest uses its code and media-type header to
     * rebuild the final body.
     */
    private val responsesByKey: HashMap<String, Response> = hashMapOf()
    private val bodiesByKey: HashMap<String, ResponseBody> = hashMapOf()
    /**
     * Holds the body text read for each URL, so handler predicates and the final rebuild see the
     * same text.
     */
    private val otpHeaders = HashMap<String, String>()
    /**
     * Each entry pairs an ApiType with a path pattern and a predicate on the body text; the first
     * entry that matches both selects the dialog's API type.
     */
    private var apiHandlers: List<Triple<ApiType, String, (String) -> Boolean>> = listOf()

    /**
     * Given to the BAU dialog; performRequest always sets it to false before any dialog can open.
     */
    var autoSend: Boolean = true

    /**
     * Clears the three per-URL caches but not savedOtpHeaders, so the first body stays available
     * to the Ignore branch of handleResult.
     */
    private fun clearCachedResponses(request: Request) {
        val key = request.url.toString()
        responsesByKey.remove(key)
        bodiesByKey.remove(key)
        otpHeaders.remove(key)
    }

    /**
     * Read-once: returns the last close action and resets both lastState and the flow to Reset, so
     * a second call returns Reset.
     */
    override fun getState(): OtpCloseAction {
        val currentState = lastState
        state.value = SingleUseValue(OtpCloseAction.Reset)
        lastState = OtpCloseAction.Reset
        return currentState
    }

    /**
     * Entry point from an interceptor. It proceeds once, then with an activity present runs the
     * OTP handling on that response. It then rebuilds the body, because getResponseBody reads the
     * body with string() and leaves the cached text as the readable copy.
     */
    @Suppress("UNCHECKED_CAST")
    override fun performRequest(
        chain: RealInterceptorChain, activity: AppCompatActivity?,
        apiHandlers: List<*>,
    ): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        this.activity = activity
        this.apiHandlers = apiHandlers as List<Triple<ApiType, String, (String) -> Boolean>>
        // Any dialog opened through this path is therefore built with autoSend false.
        autoSend = false
        if (activity != null) {
            response = executeRequest(request, response, chain, response, true)
            // The rebuild only happens when the final response has the same code as the first one
            // cached for its URL, e.g. a 200 after a 200 but not a 200 after a 401.
            val match = responsesByKey[response.request.url.toString()]
            if (match != null && response.code == match.code) {
                var body: String? = runCatching { response.body?.string() }.getOrNull()
                // An empty or failed re-read falls back to the text cached for that URL by getResponseBody.
                if (body.isNullOrEmpty()) body = otpHeaders[response.request.url.toString()]
                response = response.newBuilder().body(
                    (body ?: StringDecryptor.decrypt(29561)).toResponseBody(
                        match.header(StringDecryptor.decrypt(29562))?.toMediaType()
                    )
                ).build()
            }
            // Drops this URL's caches so the next call through the chain starts fresh.
            clearCachedResponses(request)
        }
        return response
    }

    /**
     * Completes the pending result with Finish and the given source, releasing the waiting network
     * thread. With no pending result it only stores the callback.
     */
    override fun submitOtp(source: DeviceCheckSource, callback: ((Response) -> Unit)?) {
        resultCallback = callback
        pendingResult?.let {
            it.value = Pair(source, OtpCloseAction.Finish)
            it.done = true
            it.latch.countDown()
        }
    }

    override fun reset() {
        otpValue = StringDecryptor.decrypt(29563)
    }

    override fun cancel() {
        otpType = CslOtpType.BAU
    }

    /**
     * Only CSL and GraphQL sources are forwarded; any other source is ignored and the callback is
     * not stored.
     */
    override fun sendOtpWithCallback(
        source: DeviceCheckSource,
        callback: ((Response) -> Unit),
    ) {
        when (source) {
            is DeviceCheckSource.CslSource,
            is DeviceCheckSource.GraphQlSource,
            -> {
                submitOtp(source, callback)
            }
            else -> {}
        }
    }

    /**
     * Throws when no details are pending; inside executeRequest that exception is caught and the
     * original response is returned.
     */
    override fun getCountdown(): OtpDetails {
        return pendingState ?: throw Exception(StringDecryptor.decrypt(29564))
    }

    /**
     * Always dismisses and forgets the dialog. The pending result is completed only when
     * removeScreen is false; with true, a waiting reader is simply detached. Both pending fields
     * are cleared either way.
     */
    override fun updateState(
        removeScreen: Boolean,
        source: DeviceCheckSource?,
        action: OtpCloseAction,
    ) {
        screenFragment?.dismissAllowingStateLoss()
        screenFragment = null
        if (!removeScreen) {
            pendingResult?.let {
                it.value = Pair(source, action)
                it.done = true
                it.latch.countDown()
            }
        }
        pendingResult = null
        pendingState = null
    }

    // Stops the call's timeout while the OTP screen is waited on
    private fun stopFlow(chain: RealInterceptorChain) {
        Logger.debug(StringDecryptor.decrypt(29568))
        (chain.call() as RealCall).timeout().exit()
    }

    /**
     * Sends a 401 to handleErrorResponse and any other code to handleOtpRequest. A null result or
     * any exception falls back to the response passed in. Without an activity nothing is
     * inspected.
     */
    private fun executeRequest(
        request: Request,
        response: Response,
        chain: RealInterceptorChain,
        intercepted: Response,
        isFirstRequest: Boolean = false,
    ): Response {
        Logger.debug(StringDecryptor.decrypt(29570) + response.code)
        if (activity == null) return response
        // The first pass starts from empty caches, so stale text from an earlier call to the same
        // URL is not reused.
        if (isFirstRequest) clearCachedResponses(request)
        return try {
            when (!response.isSuccessful && response.code == 401) {
                true -> handleErrorResponse(request, response, chain, intercepted, isFirstRequest)
                false -> handleOtpRequest(request, response, chain, intercepted, isFirstRequest)
            }
        } catch (e: Exception) {
            Logger.error(StringDecryptor.decrypt(29571) + e)
            null
        } ?: response
    }

    /**
     * Decodes the body as CSLErrors and acts on the first detail only; with no details it returns
     * null, so the caller keeps the 401. It then opens or updates the dialog and waits for the
     * user's choice.
     */
    private fun handleErrorResponse(
        request: Request,
        response: Response,
        chain: RealInterceptorChain,
        intercepted: Response,
        isFirstRequest: Boolean = false,
    ): Response? {
        val error = json.decodeFromString(
            CSLErrors.serializer(),
            getResponseBody(response, isFirstRequest),
        ).details.firstOrNull() ?: return null
        Logger.debug(StringDecryptor.decrypt(29577) + error.type)
        // Dismisses any dialog left from an earlier call without completing its result.
        if (isFirstRequest) {
            updateState(true, action = OtpCloseAction.Reset)
        }
        var showScreen = true
        // The three error kinds tested here always show the dialog. Any other type shows it only
        // if it equals the type in the line-215 check. The exception is the screen error type with
        // a dialog already open: this marks the OTP as invalid and keeps the flow going.
        if (
            !(error.type.equals(StringDecryptor.decrypt(29578), true) &&
                error.description.equals(StringDecryptor.decrypt(29579), true)) &&
            !error.type.equals(StringDecryptor.decrypt(29580), true) &&
            !error.type.equals(StringDecryptor.decrypt(29581), true)
        ) {
            val manager: OtpManagerImpl = this
            val screenErrorType = StringDecryptor.decrypt(29582)
            showScreen = if ((manager.screenFragment == null && error.type.equals(screenErrorType, true)) ||
                !error.type.equals(screenErrorType, true)
            ) {
                error.type.equals(StringDecryptor.decrypt(29583), true)
            } else {
                // When meta is absent, getCountdown below returns this summary. Because
                // screenFragment is set, showOtpScreen then hands the response to the open dialog
                // instead of creating a new one.
                manager.pendingState = OtpDetails(
                    otpStatus = OtpScreenState.OtpErrorSummary(
                        OtpErrorState.Invalid,
                        ApiResult.ErrorResult(
                            CSLException(
                                error.type,
                                error.reason,
                                error,
                            )
                        )
                    )
                )
                true
            }
        }
        if (!showScreen) return null
        Logger.debug(StringDecryptor.decrypt(29584) + error.meta)
        val meta = error.meta
        val otpDetails = meta?.let {
            val defaultValue = StringDecryptor.decrypt(29585)
            val defaultPurpose = StringDecryptor.decrypt(29586)
            // A null or blank quinary ends as defaultPurpose. If it is null and defaultValue is
            // not blank, purpose is null and the Elvis below still picks defaultPurpose.
            val purpose = if ((meta.quinary ?: defaultValue).isBlank()) defaultPurpose else meta.quinary
            OtpDetails(
                otpPrefix = meta.secondary ?: defaultValue,
                phoneNumber = meta.tertiary ?: defaultValue,
                otpSn = meta.primary ?: defaultValue,
                modulus = meta.senary ?: defaultValue,
                exponent = meta.septenary ?: defaultValue,
                purpose = purpose ?: defaultPurpose,
                keyIndex = meta.quaternary ?: defaultValue,
                base64Challenge = meta.octonary ?: defaultValue,
            )
        } ?: getCountdown()
        // The timeout is exited before waiting and entered again only when the CSL branch of
        // handleResult retries.
        stopFlow(chain)
        val data = showOtpScreen(otpDetails, ApiType.CSL, response, activity!!)
        // A null result from the pending value leaves the 401 response unchanged.
        val result = try {
            data.get()?.let {
                handleResult(
                    pair = it,
                    request = request,
                    response = response,
                    chain = chain,
                    intercepted = intercepted,
                )
            } ?: response
        } finally {
            // Closes the dialog at the end of the outermost pass only, also when the retry fails;
            // nested retry passes leave it open so later errors reach the same dialog.
            if (isFirstRequest) {
                updateState(action = OtpCloseAction.Reset)
            }
        }
        return result
    }

    /**
     * Finds the first handler whose path matches and whose predicate accepts the body. With no
     * match it returns null and the response goes through unchanged. getResponseBody caches the
     * text, so checking several handlers reads the body only once.
     */
    private fun handleOtpRequest(
        request: Request,
        response: Response,
        chain: RealInterceptorChain,
        intercepted: Response,
        isFirstRequest: Boolean = false,
    ): Response? {
        return apiHandlers.firstOrNull { handler ->
            handler.second.matchesPath(request.url.pathSegments) &&
                    handler.third(getResponseBody(response, isFirstRequest))
        }?.first?.let {
            Logger.debug(StringDecryptor.decrypt(29576))
            if (isFirstRequest) {
                updateState(true, action = OtpCloseAction.Reset)
            }
            stopFlow(chain)
            // Handler-triggered dialogs start with empty details; only the error path fills them
            // from meta.
            val data = showOtpScreen(OtpDetails(), it, response, activity!!)
            try {
                data.get()?.let { pair ->
                    handleResult(
                        pair = pair,
                        request = request,
                        response = response,
                        chain = chain,
                        intercepted = intercepted,
                        overrideHeaders = response.headers.toMultimap(),
                    )
                } ?: response
            } finally {
                if (isFirstRequest) {
                    updateState(action = OtpCloseAction.Reset)
                }
            }
        }
    }

    /**
     * Records the details and makes the returned result the pending one. When no dialog is open it
     * builds one from otpType, removes a visible fragment with the same tag, and shows the new one
     * on the UI thread. When a dialog is open it passes the response to resultCallback and throws
     * if the response is null.
     */
    private fun showOtpScreen(
        otpDetails: OtpDetails,
        apiType: ApiType,
        response: Response?,
        activity: AppCompatActivity,
    ): BlockingResult<Pair<DeviceCheckSource?, OtpCloseAction>> {
        val data = BlockingResult<Pair<DeviceCheckSource?, OtpCloseAction>>()
        pendingState = otpDetails
        if (screenFragment == null) {
            pendingResult = data
            val fragment = when (otpType) {
                CslOtpType.BAU -> OTPScreenFragment(apiType, autoSend)
                CslOtpType.UOB -> OnBoardingOTPScreenFragment(apiType, otpValue)
            }
            screenFragment = fragment
            val fm = activity.supportFragmentManager
            fm.findFragmentByTag(StringDecryptor.decrypt(29596))?.also {
                if (!it.isHidden) fm.beginTransaction().apply {
                    remove(it)
                    commit()
                }
            }
            activity.runOnUiThread {
                fragment.show(fm, StringDecryptor.decrypt(29596))
            }
        } else {
            pendingResult = data
            resultCallback?.invoke(
                response ?: throw Exception(StringDecryptor.decrypt(29597))
            )
        }

        return data
    }

    /**
     * Maps the user's choice to a response. Ignore restores the first body text and returns the
     * first response. CloseAction returns the current response. BCP and TMX build a response from
     * their entity. CSL replays the request with the OTP header added.
     */
    private fun handleResult(
        pair: Pair<DeviceCheckSource?, OtpCloseAction>,
        request: Request,
        response: Response,
        chain: RealInterceptorChain,
        intercepted: Response,
        overrideHeaders: Map<String, List<String>>? = null,
    ): Response {
        if (pair.second is OtpCloseAction.Ignore) {
            lastState = (pair.second as OtpCloseAction.Ignore)
            state.value = SingleUseValue((pair.second as OtpCloseAction.Ignore))
            // The cache holds the first body again, so submitOtp can rebuild the returned first
            // response even though its body was already read.
            if (savedOtpHeaders[request.url.toString()] != null) {
                otpHeaders[request.url.toString()] = savedOtpHeaders[request.url.toString()] ?: ""
            }
            return intercepted
        }
        if (pair.second is OtpCloseAction.CloseAction) {
            lastState = (pair.second as OtpCloseAction.CloseAction)
            state.value = SingleUseValue((pair.second as OtpCloseAction.CloseAction))
            return response
        }
        return (pair.first ?: return response).let {
            when (it) {
                is DeviceCheckSource.BcpSource -> {
                    return buildResponse(
                        request = request,
                        response = it.baseBSOIResponseEntity,
                        action = pair.second,
                        otpHeaders = overrideHeaders,
                    )
                }

                is DeviceCheckSource.TmxSource -> {
                    return buildResponse(
                        request = request,
                        response = it.baseBSOIResponseEntity,
                        action = pair.second,
                        otpHeaders = overrideHeaders,
                    )
                }

                is DeviceCheckSource.CslSource -> {
                    val otpHeader = it.otpHeaders.also {
                        Logger.debug(StringDecryptor.decrypt(29573) + it)
                    }
                    val body = request.body
                    val url = request.url
                    val method = request.method
                    val headers = request.headers
                    // The replay copies URL, method, headers and body, then adds the
                    // OTP header only when it is non-empty.
                    val builder = Request.Builder().url(url)
                    when (method) {
                        Method.GET.name -> builder.get()
                        Method.POST.name -> body?.let { builder.post(it) }
                        else -> builder.method(method, body)
                    }
                    builder.headers(headers)
                    if (otpHeader.isNotEmpty()) builder.addHeader(
                        StringDecryptor.decrypt(5715),
                        otpHeader
                    )
                    val customRequest = builder.build()
                    Logger.debug(StringDecryptor.decrypt(29574))
                    // Clears this URL's caches before the retry, so the retry's body is read and
                    // cached fresh.
                    clearCachedResponses(customRequest)
                    (chain.call() as RealCall).timeout().enter()
                    val intercepted2 = chain.proceed(customRequest)
                    // Recursion passes the original request, not customRequest. A later retry
                    // therefore starts from headers without the previous OTP header, and a second
                    // 401 goes back through handleErrorResponse.
                    val response2 = executeRequest(request, intercepted2, chain, intercepted)
                    response2
                }

                else -> response
            }
        }
    }

    /**
     * Returns the text cached for the URL. On a miss it stores the response, reads its body, and
     * caches the text and body object. On the first pass it also keeps the text in
     * savedOtpHeaders, which clearCachedResponses leaves alone.
     */
    private fun getResponseBody(response: Response, isFirstRequest: Boolean): String {
        return otpHeaders[response.request.url.toString()] ?: run {
            responsesByKey[response.request.url.toString()] = response
            val body = response.newBuilder().build().body!!
            val data = body.string()
            bodiesByKey[response.request.url.toString()] = body
            otpHeaders[response.request.url.toString()] = data
            if (isFirstRequest) savedOtpHeaders[response.request.url.toString()] =
                data
            return@run otpHeaders[response.request.url.toString()]
        } ?: StringDecryptor.decrypt(29587)
    }

    /**
     * Builds a local 200 HTTP/2 response for the request and copies the given headers onto it. The
     * body comes from bsoiConverter.h applied to a BSOI root carrying the entity's timestamp,
     * status and nonce plus a random UUID event id.
     */
    private fun buildResponse(
        request: Request,
        response: BaseBSOIResponseEntity,
        action: OtpCloseAction,
        otpHeaders: Map<String, List<String>>? = null,
    ): Response {
        Logger.debug(StringDecryptor.decrypt(29588))
        val mediaType = StringDecryptor.decrypt(29589)
        val fallbackText = StringDecryptor.decrypt(29591)
        // For a CloseAction the code comes from the BSOIException's httpCode (200 when null), and
        // the body comes from its baseBsoiResponse or the fallback text.
        if (action is OtpCloseAction.CloseAction) {
            val exception = action.response.exception as BSOIException
            return Response.Builder()
                .code(exception.httpCode ?: 200)
                .protocol(Protocol.HTTP_2)
                .message(exception.message ?: fallbackText)
                .request(request).apply {
                    otpHeaders?.forEach { (name, values) ->
                        values.forEach {
                            addHeader(name, it)
                        }
                    }
                }.body(
                    (exception.baseBsoiResponse?.let {
                        bsoiConverter.toJson(BaseBSOIResponseRoot(it))
                    } ?: fallbackText).toResponseBody(
                        mediaType.toMediaType()
                    )
                ).build()
        }
        return Response.Builder()
            .code(200)
            .protocol(Protocol.HTTP_2)
            .message(fallbackText)
            .request(request).apply {
                otpHeaders?.forEach { (name, values) ->
                    values.forEach {
                        addHeader(name, it)
                    }
                }
            }.body(
                BaseBSOIResponseRoot(
                    BaseBSOIResponse(
                        responseHeader = BSOIResponseHeader(
                            currentTimestamp = response.currentTimestamp,
                            status = response.status,
                            nonce = response.nonce,
                        ),
                        tmResponse = TMResponse(
                            uniqueSessionId = UUID.randomUUID().toString()
                        ),
                    )
                )
                    .let {
                        bsoiConverter.toJson(it)
                    }.toResponseBody(
                        mediaType.toMediaType()
                    )
            ).build()
    }

    /**
     * Takes effect the next time showOtpScreen builds a dialog; an open dialog keeps its type.
     */
    override fun setOtpType(type: CslOtpType) {
        otpType = type
    }

    /**
     * Supplies the value handed to OnBoardingOTPScreenFragment when otpType is UOB.
     */
    override fun setPhoneNumber(phoneNumber: String) {
        otpValue = phoneNumber
    }

    companion object
}
