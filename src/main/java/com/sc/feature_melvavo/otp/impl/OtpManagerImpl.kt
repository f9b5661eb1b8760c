/*
 * Intercepts a network call, and when its reply asks for a one-time password it blocks the calling
 * thread behind an OTP screen, then returns either a replayed request or a built reply.
 * performRequest runs the request and hands the reply to retryRequest, which sends 401 failures to
 * handleCslError and everything else to tryHandleType. Both read and cache the body, call showOtpScreen to get a
 * BlockingResult, and wait on it. The screen side releases that wait through submitOtp or
 * updateState. handleOtpResult then turns the delivered source and close action into the reply.
 * All of this shares one pending result, one screen and per-key body caches, so only one OTP
 * prompt is in flight per instance.
 */
package com.sc.feature_melvavo.otp.impl

import androidx.appcompat.app.AppCompatActivity
import app.network.response.ApiResult
import app.common.SingleUseValue
import app.network.interceptors.matchesPath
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
import com.sc.core_network.exception.UnknownException
import com.sc.core_network.util.BSOIException
import com.sc.feature_melvavo.otp.impl.component.OTPScreenFragment
import crypto.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.connection.RealCall
import okhttp3.internal.http.RealInterceptorChain
import otp.OtpDetails
import com.google.gson.Gson
import java.util.UUID

/**
 * Holds mutable per-call state (activity, matchers, pending result, caches) with no locking, so
 * calls are expected to run one at a time.
 */
class OtpManagerImpl : OtpFlow {

    companion object

    /**
     * Emits each close action wrapped in SingleUseValue; it is reset to Reset whenever
     * currentState is read.
     */
    val state = MutableStateFlow(SingleUseValue<OtpCloseAction>(OtpCloseAction.Reset))

    /**
     * Read-once: the getter returns the stored action and then resets both this field and state to
     * Reset, so a second read straight after always yields Reset.
     */
    var currentState: OtpCloseAction = OtpCloseAction.Reset
        get() {
            val old = field
            state.value = SingleUseValue(OtpCloseAction.Reset)
            field = OtpCloseAction.Reset
            return old
        }

    private var screenFragment: OTPScreenFragment? = null
    /**
     * The wait that showOtpScreen creates and that submitOtp or updateState completes by setting
     * value and done and counting down its latch.
     */
    private var pendingResult: BlockingResult<Pair<DeviceCheckSource?, OtpCloseAction>>? = null
    /**
     * Details shown on the screen; getCountdown throws while this is null, and updateState clears
     * it.
     */
    private var errorModel: OtpDetails? = null
    private var resultCallback: ((Response) -> Unit)? = null
    private var activity: AppCompatActivity? = null

    private val mapper = Gson()
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    /**
     * Filled by readResponseBody with body strings, not headers, and read back on an Ignore
     * result.
     */
    private val savedOtpHeaders = HashMap<String, String>()
    /**
     * Body caches keyed by the request's URL; readResponseBody fills them because a body string
     * can only be read once, and evictCache clears them.
     */
    private val cachedResponses = HashMap<String, Response>()
    private val cachedBodies = HashMap<String, ResponseBody>()
    private val cachedBodyStrings = HashMap<String, String>()
    /**
     * Each entry pairs an ApiType with a path and a test on the body text; the first match picks
     * the screen type.
     */
    private var apiTypeMatchers: List<Triple<ApiType, String, (String) -> Boolean>> = emptyList()
    private var cancellable: Boolean = true

    /**
     * All three caches share the same key, so one removal keeps them consistent.
     */
    private fun evictCache(request: Request) {
        val key = request.url.toString()
        cachedResponses.remove(key)
        cachedBodies.remove(key)
        cachedBodyStrings.remove(key)
    }

    /**
     * The request is always run once first; the OTP handling only begins when an activity is
     * supplied.
     */
    @Suppress("UNCHECKED_CAST")
    override fun performRequest(
        chain: RealInterceptorChain,
        activity: AppCompatActivity?,
        apiTypeMatchers: List<*>,
    ): Response {
        val originalRequest = chain.request()
        var response = chain.proceed(originalRequest)
        this.activity = activity
        this.apiTypeMatchers = apiTypeMatchers as List<Triple<ApiType, String, (String) -> Boolean>>
        // Set before any screen is built on this path, so screens opened here are passed
        // cancellable = false.
        this.cancellable = false
        if (activity == null) return response
        // finishBlockOnResult is true only at this top level; nested replays pass false so they
        // skip the outer screen bookkeeping.
        response = retryRequest(originalRequest, response, chain, response, true)
        val byOtp = cachedResponses[response.request.url.toString()]
        // If the final reply still has the same code as the one whose body readResponseBody
        // consumed, its body is rebuilt, reading the cached string when the live body comes back
        // null or empty or can no longer be read.
        if (byOtp != null && response.code == byOtp.code) {
            var bodyString: String? = runCatching { response.body?.string() }.getOrNull()
            if (bodyString.isNullOrEmpty()) {
                bodyString = cachedBodyStrings[response.request.url.toString()]
            }
            // The content type is taken from the cached reply's headers and left null when
            // missing.
            val contentType = byOtp.headers[StringLookup.lookup(1058)]
            response = response.newBuilder()
                .body((bodyString ?: StringLookup.lookup(1057)).toResponseBody(contentType?.toMediaTypeOrNull()))
                .build()
        }
        // Removes the cached entries for this request so a later call reads fresh bodies.
        evictCache(originalRequest)
        return response
    }

    /**
     * Completes the pending wait with Finish and the given source; the callback is kept for
     * showOtpScreen to call while a screen is still open.
     */
    override fun submitOtp(source: DeviceCheckSource, callback: ((Response) -> Unit)?) {
        resultCallback = callback
        pendingResult?.let {
            it.value = Pair(source, OtpCloseAction.Finish)
            it.done = true
            it.latch.countDown()
        }
    }

    /**
     * Only CSL and GraphQL sources are passed on; other sources are dropped silently.
     */
    override fun sendOtpWithCallback(source: DeviceCheckSource, callback: (Response) -> Unit) {
        if (source is DeviceCheckSource.CslSource || source is DeviceCheckSource.GraphQlSource) {
            submitOtp(source, callback)
        }
    }

    override fun getState(): OtpCloseAction = currentState

    override fun getCountdown(): OtpDetails = errorModel ?: throw Exception(StringLookup.lookup(1059))

    /**
     * Always dismisses and forgets the screen; the pending wait is only completed when allowSet is
     * false, while true just drops it, leaving no result delivered through this call.
     */
    override fun updateState(allowSet: Boolean, source: DeviceCheckSource?, otpCloseAction: OtpCloseAction) {
        screenFragment?.dismissAllowingStateLoss()
        screenFragment = null
        if (!allowSet) {
            pendingResult?.let {
                it.value = Pair(source, otpCloseAction)
                it.done = true
                it.latch.countDown()
            }
        }
        // Clearing these lets the next showOtpScreen call create a fresh screen and result.
        pendingResult = null
        errorModel = null
    }

    override fun cancel() {}

    override fun reset() {}

    override fun setPhoneNumber(phoneNumber: String) {}

    override fun setOtpType(type: CslOtpType) {}

    /**
     * Any exception from the handlers is logged and the reply passed in is returned, so a parse or
     * screen failure never escapes the interceptor.
     */
    private fun retryRequest(
        request: Request,
        response: Response,
        chain: RealInterceptorChain,
        previousResponse: Response,
        finishBlockOnResult: Boolean,
    ): Response {
        if (activity == null) return response
        return try {
            when {
                // Only an unsuccessful reply with code 401 is parsed as CSL errors; everything
                // else is checked against the ApiType matchers, and a null from either handler
                // falls back to the reply.
                !response.isSuccessful && response.code == 401 ->
                    handleCslError(request, response, chain, previousResponse, finishBlockOnResult)
                else ->
                    tryHandleType(request, response, chain, previousResponse, finishBlockOnResult)
            } ?: response
        } catch (e: Exception) {
            Logger.error(StringLookup.lookup(1063) + e)
            response
        }
    }

    /**
     * Ignore and CloseAction end the flow before the source is looked at; any other action is
     * dispatched by source type, and a null source returns the reply unchanged.
     */
    private fun handleOtpResult(
        result: Pair<DeviceCheckSource?, OtpCloseAction>,
        request: Request,
        response: Response,
        chain: RealInterceptorChain,
        previousResponse: Response,
        headers: Map<String, List<String>>?,
    ): Response {
        val closeAction = result.second
        // For Ignore, the body string kept in savedOtpHeaders is copied back so submitOtp can
        // rebuild the earlier reply's body.
        if (closeAction is OtpCloseAction.Ignore) {
            currentState = closeAction
            state.value = SingleUseValue(closeAction)
            savedOtpHeaders[request.url.toString()]?.let {
                cachedBodyStrings[request.url.toString()] = it
            }
            return previousResponse
        }
        if (closeAction is OtpCloseAction.CloseAction) {
            currentState = closeAction
            state.value = SingleUseValue(closeAction)
            return response
        }
        var returnResponse = response
        val resultSource = result.first
        // BCP and TMX sources get a built 200-style reply from their entity, GraphQL keeps the
        // reply, and CSL replays the request.
        if (resultSource != null) {
            returnResponse =
                when (resultSource) {
                    is DeviceCheckSource.GraphQlSource ->
                        response
                    is DeviceCheckSource.BcpSource ->
                        buildResponse(
                            request,
                            resultSource.baseBSOIResponseEntity,
                            closeAction,
                            headers,
                        )
                    is DeviceCheckSource.TmxSource ->
                        buildResponse(
                            request,
                            resultSource.baseBSOIResponseEntity,
                            closeAction,
                            headers,
                        )
                    is DeviceCheckSource.CslSource -> {
                        // Rebuilds the original request with its URL and headers; GET calls get(),
                        // POST with a body calls post with it, and other methods keep their
                        // method and body.
                        val otp = resultSource.otpHeaders
                        val requestBody = request.body
                        val url = request.url
                        val method = request.method
                        val requestHeaders = request.headers
                        val builder = Request.Builder()
                        builder.url(url)
                        if (method == Method.GET.name) {
                            builder.get()
                        } else if (method == Method.POST.name && requestBody != null) {
                            builder.post(requestBody)
                        } else if (method != Method.POST.name) {
                            builder.method(method, requestBody)
                        }
                        builder.headers(requestHeaders)
                        // The OTP value is added as one extra header only when it is non-empty.
                        if (otp.isNotEmpty()) builder.addHeader(StringLookup.lookup(7250), otp)
                        val otpRequest = builder.build()
                        // Dropping cached entries for the replay forces its reply body to be read
                        // fresh.
                        evictCache(otpRequest)
                        (chain.call() as RealCall).timeout().enter()
                        // The replay goes back through retryRequest with finishBlockOnResult
                        // false, so a second OTP demand can open another prompt inside this one.
                        retryRequest(request, chain.proceed(otpRequest), chain, previousResponse, false)
                    }
                }
        }
        return returnResponse
    }

    /**
     * Returns null when no matcher fits, which makes retryRequest keep the original reply.
     */
    private fun tryHandleType(
        request: Request,
        response: Response,
        chain: RealInterceptorChain,
        previousResponse: Response,
        finishBlockOnResult: Boolean,
    ): Response? {
        // Matchers are tried in list order and the body is read, and cached, only when the path
        // matches.
        val apiType =
            apiTypeMatchers.firstOrNull { (_, path, condition) ->
                path.matchesPath(request.url.pathSegments) && condition(readResponseBody(response, finishBlockOnResult))
            }?.first ?: return null
        // Clears any earlier screen and pending wait before a new one is opened.
        if (finishBlockOnResult) updateState(true, otpCloseAction = OtpCloseAction.Reset)
        (chain.call() as RealCall).timeout().exit()
        // Blocks until the OTP screen delivers a result
        val result =
            try {
                showOtpScreen(OtpDetails(), apiType, response, activity!!).get()
                    ?.let { handleOtpResult(it, request, response, chain, previousResponse, response.headers.toMultimap()) }
                    ?: response
            } finally {
                // Closes the screen and clears the wait once the result has been turned into a
                // reply or has failed.
                if (finishBlockOnResult) updateState(otpCloseAction = OtpCloseAction.Reset)
            }
        return result
    }

    /**
     * Returns null, leaving the reply as is, when the error list is empty or its first entry is
     * not one of the OTP-triggering types.
     */
    private fun handleCslError(
        request: Request,
        response: Response,
        chain: RealInterceptorChain,
        previousResponse: Response,
        finishBlockOnResult: Boolean,
    ): Response? {
        // Reading here caches the body, so the reply's own body is no longer readable and
        // submitOtp must restore it.
        val body = readResponseBody(response, finishBlockOnResult)
        val responseBody =
            json.decodeFromString(CSLErrors.serializer(), body).details.firstOrNull() ?: return null
        if (finishBlockOnResult) updateState(true, otpCloseAction = OtpCloseAction.Reset)
        // Only the first error detail is checked; the first type counts only together with a
        // matching description, while the later types count on type alone, all compared ignoring
        // case.
        var triggerOtp =
            responseBody.type.equals(StringLookup.lookup(1067), true) &&
                responseBody.description.equals(StringLookup.lookup(1068), true)
        triggerOtp = triggerOtp || responseBody.type.equals(StringLookup.lookup(1069), true)
        triggerOtp = triggerOtp || responseBody.type.equals(StringLookup.lookup(1070), true)
        if (!triggerOtp) {
            triggerOtp =
                responseBody.type
                    .equals(StringLookup.lookup(1071), true).also { triggered ->
                        if (triggered) {
                            // This type also seeds errorModel with an invalid-state summary, so
                            // the screen can show it when the error has no meta.
                            errorModel =
                                OtpDetails(
                                    otpStatus =
                                        OtpScreenState.OtpErrorSummary(
                                            OtpErrorState.Invalid,
                                            ApiResult.ErrorResult(UnknownException(StringLookup.lookup(1072))),
                                        ),
                                )
                        }
                    } ||
                responseBody.type
                    .equals(StringLookup.lookup(1073), true)
        }
        // With meta present, each missing field takes a default; without it the current errorModel
        // is used, and if that was cleared the resulting exception is logged by retryRequest and
        // the reply is returned.
        if (triggerOtp) {
            val errorMeta = responseBody.meta
            Logger.debug(StringLookup.lookup(1074) + errorMeta)
            val otpDetails =
                errorMeta?.let {
                    val defaultValue = StringLookup.lookup(1075)
                    val maskFallback = StringLookup.lookup(1076)
                    // A blank or missing quinary value is replaced by the mask fallback, so the
                    // mask is never blank.
                    val mask = if ((it.quinary ?: defaultValue).isBlank()) maskFallback else it.quinary ?: maskFallback
                    OtpDetails(
                        it.secondary ?: defaultValue,
                        it.tertiary ?: defaultValue,
                        it.primary ?: defaultValue,
                        it.senary ?: defaultValue,
                        it.septenary ?: defaultValue,
                        mask,
                        it.quaternary ?: defaultValue,
                        it.octonary ?: defaultValue,
                    )
                } ?: getCountdown()
            (chain.call() as RealCall).timeout().exit()
            val result =
                try {
                    showOtpScreen(otpDetails, ApiType.CSL, response, activity!!).get()
                        ?.let { handleOtpResult(it, request, response, chain, previousResponse, null) }
                        ?: response
                } finally {
                    if (finishBlockOnResult) updateState(otpCloseAction = OtpCloseAction.Reset)
                }
            return result
        }
        return null
    }

    /**
     * Returns the cached string when there is one; otherwise it reads a copy of the reply once and
     * stores the reply, body and text under the request key.
     */
    private fun readResponseBody(response: Response, finishBlockOnResult: Boolean): String {
        var bodyString = cachedBodyStrings[response.request.url.toString()]
        if (bodyString == null) {
            val key = response.request.url.toString()
            cachedResponses[key] = response
            val body = response.newBuilder().build().body!!
            val responseBodyString = body.string()
            cachedBodies[key] = body
            cachedBodyStrings[key] = responseBodyString
            // Only the top-level read keeps the text for a later Ignore result.
            if (finishBlockOnResult) savedOtpHeaders[key] = responseBodyString
            bodyString = cachedBodyStrings[response.request.url.toString()]
                ?: StringLookup.lookup(1078)
        }
        return bodyString
    }

    /**
     * Builds a synthetic reply for the original request, copying any given headers and serialising
     * a BSOI root through mapper.
     */
    private fun buildResponse(
        request: Request,
        response: BaseBSOIResponseEntity,
        result: OtpCloseAction,
        headers: Map<String, List<String>>?,
    ): Response {
        val mediaType = StringLookup.lookup(1079)
        val message = StringLookup.lookup(1081)
        // For a CloseAction the code and message come from the BSOIException, with 200 and the
        // default message used when they are null.
        if (result is OtpCloseAction.CloseAction) {
            val exception = result.response.exception as BSOIException
            val builder = Response.Builder()
            builder.code(exception.httpCode ?: 200)
            builder.protocol(Protocol.HTTP_2)
            builder.message(exception.message ?: message)
            builder.request(request)
            headers?.forEach { (name, values) ->
                values.forEach { builder.addHeader(name, it) }
            }
            // The body is the serialised baseBsoiResponse when present, else the plain message
            // text.
            val body = exception.baseBsoiResponse?.let {
                mapper.toJson(BaseBSOIResponseRoot(it))
            } ?: message
            builder.body(body.toResponseBody(mediaType.toMediaTypeOrNull()))
            return builder.build()
        }
        // Success case: status 200 and a body built from the entity's status, nonce and timestamp.
        val builder = Response.Builder()
        builder.code(200)
        builder.protocol(Protocol.HTTP_2)
        builder.message(message)
        builder.request(request)
        headers?.forEach { (name, values) ->
            values.forEach { builder.addHeader(name, it) }
        }
        val header = BSOIResponseHeader(
            status = response.status,
            nonce = response.nonce,
            currentTimestamp = response.currentTimestamp,
        )
        val baseResponse = BaseBSOIResponse(
            responseHeader = header,
            tmResponse = TMResponse(UUID.randomUUID().toString()),
        )
        val body = mapper.toJson(BaseBSOIResponseRoot(baseBSOIResponse = baseResponse))
        builder.body(body.toResponseBody(mediaType.toMediaTypeOrNull()))
        return builder.build()
    }

    /**
     * Always installs a new BlockingResult as the pending wait, even when a screen is already
     * showing.
     */
    fun showOtpScreen(
        otpDetails: OtpDetails,
        type: ApiType,
        response: Response?,
        activity: AppCompatActivity,
    ): BlockingResult<Pair<DeviceCheckSource?, OtpCloseAction>> {
        val result = BlockingResult<Pair<DeviceCheckSource?, OtpCloseAction>>()
        errorModel = otpDetails
        pendingResult = result
        // Without a screen, a new fragment is created, a visible fragment already under the
        // screen's tag is removed, and the fragment is shown on the UI thread since this runs on
        // the calling thread.
        if (screenFragment == null) {
            val fragment = OTPScreenFragment(type, cancellable)
            screenFragment = fragment
            val fm = activity.supportFragmentManager
            fm.findFragmentByTag(StringLookup.lookup(1086))
                ?.let {
                    if (!it.isHidden) {
                        val transaction = fm.beginTransaction()
                        transaction.remove(it)
                        transaction.commit()
                    }
                }
            activity.runOnUiThread { fragment.show(fm, StringLookup.lookup(1086)) }
        } else {
            // With a screen already open, the stored callback gets the reply instead, and a null
            // reply throws.
            resultCallback?.let { f ->
                f(response ?: throw Exception(StringLookup.lookup(1087)))
            }
        }
        return result
    }
}
