/*
 * Overseas webview deeplink built like the common one: empty title, title bar shown, URL as
 * single-line Base64 of its UTF-8 bytes.
 */
package app.deeplink5

import android.util.Base64
import com.sc.feature_webview.R
import app.deeplink.Deeplink

class OverseasWebviewDeeplink(url: String) : Deeplink(
    stringRes = R.string.deeplink_overseas_webview
) {

    override val params: Map<String, String> = linkedMapOf(
        "title" to "",
        "url" to Base64.encodeToString(url.toByteArray(Charsets.UTF_8), Base64.NO_WRAP),
        "isShowTitleBar" to true.toString(),
    )
}
