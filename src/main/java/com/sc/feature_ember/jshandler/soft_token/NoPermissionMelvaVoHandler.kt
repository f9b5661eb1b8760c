/*
 * Handles a soft token bridge call by storing the call's name, data and callback in inherited
 * fields and then calling executeRequest(). The generateChallengeResponseOTP override asks
 * tokenService for a challenge response, using the server time read from otpGenerator, and passes
 * it to sendTokenDetails. On MobileKeyException it builds an error map from the response code and
 * reports it through the stored callback.
 */
package com.sc.feature_ember.jshandler.soft_token

import com.sc.feature_melvavo.mobileKeySDK.MobileKeyException
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.feature_webview.jsbridge.CallBackFunction
import com.sc.feature_webview.jshandler.soft_token.MelvaVoHandler
import eqwhbtf.an_2
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import ui.resources.ErrorCodes

/**
 * Soft token handler that generates the challenge response OTP directly.
 */
class NoPermissionMelvaVoHandler(
    impl: BridgeInterfaceImpl,
) : MelvaVoHandler(impl) {

    override fun handler(
        handlerName: String,
        data: String,
        callback: CallBackFunction,
    ) {
        // These fields are set before executeRequest() because the failure path below answers
        // through the callback field, not a parameter.
        this.callback = callback
        this.handlerName = handlerName
        this.requestData = data

        executeRequest()
    }

    @Throws(JSONException::class)
    override fun generateChallengeResponseOTP(
        cif: String,
        challenge: String,
    ) {
        try {
            val tokenDetails = tokenService.generateChallengeResponse(
                cif,
                challenge,
                runBlocking { otpGenerator.getServerTime() },
            )

            sendTokenDetails(tokenDetails)
        } catch (e: MobileKeyException) {
            val error = mutableMapOf<String, String>()
            // If the exception carries no generationResponse, nothing is added and callback.failed
            // receives an empty map.
            e.generationResponse?.apply {
                val deviceMessageKey = an_2.a(44246)
                val deviceCodeKey = an_2.a(44247)
                // Codes -4030 and -4031 share one fixed code and message. -4029 uses the
                // response's otp as the message. Any other code, such as -5000, gets its message
                // from ErrorCodes.getErrorMessage.
                when (errorCode) {
                    -4030, -4031 -> {
                        error[deviceCodeKey] = an_2.a(44250)
                        error[deviceMessageKey] = an_2.a(44251)
                    }

                    -4029 -> {
                        error[deviceCodeKey] = an_2.a(44249)
                        error[deviceMessageKey] = otp.toString()
                    }

                    else -> {
                        error[deviceCodeKey] = an_2.a(44248)
                        error[deviceMessageKey] = ErrorCodes.getErrorMessage(errorCode)
                    }
                }
            }

            // Reports the map to the web side first, then logs a fixed prefix followed by the
            // exception text.
            callback.failed(error)
            logError(an_2.a(44252) + e)
        }
    }
}
