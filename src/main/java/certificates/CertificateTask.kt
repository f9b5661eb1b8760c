/*
 * The App-to-App bridge's certificate check, run off the calling thread: the merchant URL given as
 * the first argument is fetched through CertificateValidator, and the payload and the certified
 * domain name it returns (null when the server's chain does not validate) go back to the page.
 */
package certificates

import com.sc.feature_ember.app2app.App2AppBridgeHandler
import com.sc.feature_webview.jsbridge.CallBackFunction
import java.net.URL
import org.json.JSONArray

class CertificateTask(
    private val handler: App2AppBridgeHandler,
    private val args: JSONArray,
    private val callback: CallBackFunction
) : Runnable {
    override fun run() {
        val validator = CertificateValidator(handler.bridgeInterface.activity, handler.plugin!!.firebaseManager)
        callback.success(validator.fetchPayload(URL(args.getString(0))))
    }
}
