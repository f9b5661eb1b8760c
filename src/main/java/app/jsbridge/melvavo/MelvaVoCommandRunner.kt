/*
 * Runs a web-page request as a Runnable by switching on the handler's current handlerName and
 * reading positional values from the JSON argument array. Some branches hand off to handler
 * methods that report their own results. The secure-storage branches call tokenService directly
 * and report success through handler.callback. JSON errors from any branch are caught once, at the
 * outer level, and reported as failures through the same callback.
 */
package app.jsbridge.melvavo

import com.sc.feature_webview.jsbridge.CallBackFunction
import com.sc.feature_webview.jshandler.soft_token.MelvaVoHandler
import org.json.JSONArray
import org.json.JSONException

// Runs the handler's current action with the arguments passed from the web page.
internal class MelvaVoCommandRunner(
    private val handler: MelvaVoHandler,
    private val args: JSONArray,
) : Runnable {
    override fun run() {
        try {
            when (handler.handlerName) {
                "getSecureString" -> {
                    val key: String = args.getString(0)
                    handler.queryTokenValue(key)
                }

                "generateOTP" -> {
                    val transactionAmount = args.getString(0)
                    handler.generateOTP(transactionAmount)
                }
                "verifyMelvaVoPin" -> {
                    val tokenPin = args.getString(0)
                    handler.handleTokenResponse(tokenResult = tokenPin)
                }

                "putSecureString" -> {
                    val key: String = args.getString(0)
                    val value: String = args.getString(1)
                    // Only this branch catches storage exceptions; such a failure goes to the
                    // callback and is also logged with the exception text.
                    try {
                        handler.tokenService.put(key, value)
                        handler.callback.success()


                    } catch (e: Exception) {
                        handler.callback.failed(e)
                        handler.logError("putSecureString - $e")
                    }
                }
                "removeSecureKey" -> {
                    val key: String = args.getString(0)
                    handler.tokenService.remove(key)
                    handler.callback.success()
                }
                "clearSecureStorage" -> {
                    val callback: CallBackFunction = handler.callback
                    //clear all secure keys
                    handler.tokenService.clear()
                    callback.success()
                }
                "isUserMelvaVoRegistered"->{
                    handler.checkTokenEnabled()
                }

                "generateChallengeResponseOTP" -> {
                    // Expects args[0] to be a JSON object with string fields challenge and
                    // userPin; a missing field throws JSONException.
                    val challengeNumber = args.getJSONObject(0).getString("challenge")
                    val userPin = args.getJSONObject(0).getString("userPin")
                    handler.generateChallengeResponseOTP(challengeNumber, userPin)
                }

                else -> handler.callback.failed("Unknown method: ${handler.handlerName}")
            }
        } catch (e: JSONException) {
            // Catches missing or malformed arguments, for example args.getString(1) when
            // putSecureString receives a one-element array, since that read happens before the
            // inner try.
            handler.callback.failed(e.message)
        }
    }
}
