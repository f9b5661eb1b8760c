/*
 * RAL webview deeplink: the router hands in the page address already Base64 encoded, and it goes
 * in as the url argument RalWebFragmentArgs reads.
 */
package webroute

import app.deeplink.Deeplink
import com.sc.feature_webview.R

class RalWebRoute(data: String) : Deeplink(
    stringRes = R.string.deeplink_ral_webview
) {
    override val params: Map<String, String> = linkedMapOf("url" to data)
}
