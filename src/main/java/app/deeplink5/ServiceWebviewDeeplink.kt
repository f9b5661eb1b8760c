/*
 * Service webview deeplink whose only parameter is redirId, passed without any encoding.
 */
package app.deeplink5

import com.sc.feature_webview.R
import app.deeplink.Deeplink

class ServiceWebviewDeeplink(redirId: String) : Deeplink(
    stringRes = R.string.deeplink_service_webview
) {
    override val params: Map<String, String> = linkedMapOf("redirId" to redirId)
}
