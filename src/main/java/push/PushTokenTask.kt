/*
 * Runs on the bridge thread pool for PushHandler's token request: reads the stored push token
 * from the handler's TokenDataStore and answers the handler's current callback with it (null when
 * none is stored).
 */
package push

import com.sc.feature_webview.jshandler.push_notification.PushHandler
import kotlinx.coroutines.runBlocking

class PushTokenTask(private val handler: PushHandler) : Runnable {
    override fun run() {
        try {
            handler.callback.success(runBlocking { handler.tokenManager.readToken() })
        } catch (e: Exception) {
            handler.callback.failed(e.message)
        }
    }
}
