/*
 * Handles two bridge actions sent from web content. showRatingDialog asks AppReviewManager for a
 * review prompt, using the path from AuthManager. It then shows the rating dialog on the UI thread
 * with a session id taken from the JSON array payload. closeRatingDialog dismisses the review. The
 * three collaborators come from Koin on first use. Any exception raised in the handler is logged
 * and reported through the callback's failed method.
 */
package app.welrarex

import app.analytics.AnalyticsLogger
import app.appreview.AppReviewManager
import app.session3.AuthManager

import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.feature_webview.jsbridge.CallBackFunction

import org.json.JSONArray

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RatingDialogJsHandler(bridge: BridgeInterfaceImpl) : BridgeHandler, KoinComponent {
    private val bridge: BridgeInterface = bridge

    private val logger : AnalyticsLogger
            by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                get()
            }

    private val ratingDialog : AppReviewManager
            by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                get()
            }

    private val ratingRepository : AuthManager
            by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                get()
            }

    override fun handler(action: String, data: String, callbackContext: CallBackFunction) {
        try {
            when(action) {
                "showRatingDialog" -> {
                    val dataArray = JSONArray(data)
                    // optString does not throw when index 0 is missing, so "[]" still reaches the
                    // dialog. A payload that is not a JSON array throws in the constructor and
                    // ends up in the catch block.
                    val sessionId = dataArray.optString(0)

                    ratingDialog.showReviewPrompt(ratingRepository.path)

                    bridge.activity.runOnUiThread(Runnable { ratingDialog.launchReview(bridge.activity, sessionId) })
                }
                "closeRatingDialog" -> ratingDialog.dismissReview()
            }
        } catch (e : Exception) {
            logger.logException(e)
            callbackContext.failed(e.message)
        }
    }
}
