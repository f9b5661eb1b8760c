/*
 * Runnable that logs one custom analytics event through the handler's logger and reports the
 * result to the JS bridge callback.
 */
package webview.firebase

import com.sc.feature_webview.jsbridge.CallBackFunction
import com.sc.feature_webview.jshandler.firebase.FirebaseAnalyticsHandler

class LogEventRunnable(
    private val handler: FirebaseAnalyticsHandler,
    private val eventName : String,
    private val params : Map<String, Any>,
    private val callback: CallBackFunction) :
    Runnable {
    override fun run() {
        try {
            // The event is logged only off the emulator when deviceId equals "PROD"; in every
            // other case the callback still gets success.
            if (!handler.analytics.isEmulator() && handler.analytics.getDeviceId() == "PROD") {
                handler.logger.logCustomEvent(eventName, params)
            }
            callback.success()
        } catch (e: Exception) {
            callback.failed(e.message)
        }
    }
}
