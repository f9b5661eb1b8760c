/*
 * RTOB webview deeplink whose only parameter is the URL, passed unencoded.
 */
package app.deeplink5

import com.sc.feature_webview.R
import app.deeplink.Deeplink

class RtobDeeplink(url: String) : Deeplink(
    stringRes = R.string.deeplink_rtob_webview
) {

    override val params: Map<String, String> = linkedMapOf("url" to url)
}
