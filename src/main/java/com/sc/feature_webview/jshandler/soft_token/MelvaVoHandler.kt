/*
 * Serves soft-token requests arriving over a JavaScript bridge. handler stores the reply callback,
 * the name and the request text, then executeRequest parses the text as a JSON array and hands it,
 * with this handler, to a MelvaVoCommandRunner on the bridge's thread pool. The remaining public
 * methods each call tokenService and answer through the shared callback, so handler must run
 * before any of them.
 */
package com.sc.feature_webview.jshandler.soft_token

import app.analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.sc.core_logger.Logger
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import eqwhbtf.an_2
import org.json.JSONObject as JsonObjectWrapper
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.jsbridge.melvavo.MelvaVoCommandRunner
import app.session3.ServerTimeManager
import melvavo.GetPreLoginBannerOffersQuery
import bridge.contract.BridgeResult

@SuppressLint("all")
open class MelvaVoHandler(private val bridge: BridgeInterface) : BridgeHandler, KoinComponent{
    companion object {}

    /**
     * Set only by handler; any reply sent before the first handler call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: CallBackFunction
    var handlerName: String? = null
    /**
     * Written by handler and read once by executeRequest.
     */
    lateinit var requestData: String

    protected val otpGenerator: ServerTimeManager by inject()

    val tokenService: GetPreLoginBannerOffersQuery by inject()

    private val crashReporter: AnalyticsLogger by inject()

    /**
     * Wraps the OTP together with the device ID and serial number from tokenService in a single
     * success reply; a null OTP is passed along as is.
     */
    fun sendTokenDetails(tokenOtp: String?) {
        val jso = JsonObjectWrapper()
        jso.put(an_2.a(1742), tokenOtp)
        jso.put(an_2.a(1743), tokenService.getDeviceId())
        jso.put(an_2.a(1744), tokenService.getSerialNumber())
        callback.success(jso)
    }

    fun executeRequest() {
        // Any text that is not a JSON array throws JSONException here, outside any try, so the
        // error reaches handler's caller and no callback fires.
        val mArrData = JSONArray(requestData)
        bridge.threadPool.execute(MelvaVoCommandRunner(this, mArrData))
    }

    open fun generateChallengeResponseOTP(challenge: String, refId: String) {
        try {
            // runBlocking blocks the current thread until the server time arrives, and that time
            // then seeds OTP generation.
            val otpData = runBlocking { otpGenerator.getServerTime() }
            val result =
                tokenService.generateChallengeResponse(challenge, refId, otpData)
            sendTokenDetails(result)
        } catch (e: Exception) {
            // tokenService turns the exception into an error map for the page, and the raw
            // exception text is logged afterwards.
            val errorMap = tokenService.buildChallengeResponseErrorMap(e)
            callback.failed(errorMap)
            logError(an_2.a(1746) + e)
        }
    }
    fun generateOTP(refId: String) {
        try {
            val otpData = runBlocking { otpGenerator.getServerTime() }
            val result = tokenService.generateOtp(refId, otpData)
            sendTokenDetails(result)
        } catch (e: Exception) {
            val errorMap = tokenService.buildOtpErrorMap(e)
            callback.failed(errorMap)
            logError(an_2.a(1747) + e)
        }
    }

    fun queryTokenValue(code: String) {
        try {
            val result = tokenService.queryTokenValue(code)
            val jso = JsonObjectWrapper()
            jso.put(an_2.a(1749), result)
            callback.success(jso)
        } catch (e: Exception) {
            // Unlike the OTP methods, the failure sent here is only the exception's string form.
            callback.failed(e.toString())
            logError(an_2.a(1750) + e)
        }
    }

    fun checkTokenEnabled() {
        try {
            val result = tokenService.isTokenEnabled()
            val json = JsonObjectWrapper()
            json.put(an_2.a(1751), result)
            callback.success(json)
        } catch (e: Exception) {
            callback.failed(e)
            logError(an_2.a(1752) + e)
        }
    }

    /**
     * Every call overwrites the callback, name and data, so replies go to whichever callback was
     * stored most recently.
     */
    override fun handler(
        name: String,
        data: String,
        callBackFunction: CallBackFunction
    ) {
        this.callback = callBackFunction
        this.handlerName = name
        this.requestData = data
        executeRequest()
    }

    fun logError(error: String) {
        // Each error goes to two places: the analytics crash reporter, wrapped in a new Exception,
        // and the local Logger.
        crashReporter.logException(Exception(error))
        Logger.error(error)
    }

    fun handleTokenResponse(tokenResult: String) {
        try {
            val result = tokenService.parseTokenResponse(tokenResult)
            // Branches on the status entry of the parsed map: one status fails with the whole map,
            // two send nothing, and any other succeeds with a single entry.
            when (result[an_2.a(1757)]) {
                an_2.a(1758) -> callback.failed(result)
                // these statuses send no callback
                an_2.a(1759), an_2.a(1760) -> {}
                else -> callback.success(result[an_2.a(1761)])
            }
        } catch (e: Exception) {
            callback.failed(e)
            logError(an_2.a(1762) + e)
        }
    }

    /**
     * Final and empty: activity results are ignored, and nothing is saved or restored across state
     * changes.
     */
    final override fun onActivityResult(result: BridgeResult<ActivityResult>) {
    }

    final override fun onRequestPermissionsResult(result: BridgeResult<Map<String, Boolean>>) {
        super.onRequestPermissionsResult(result)
    }

    final override fun onSaveInstanceState(): Bundle? = null

    final override fun restoreInstanceState(bundle: Bundle) {}

}
