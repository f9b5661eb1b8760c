/*
 * Builds a webview deeplink whose params carry the url as UTF-8 bytes Base64-encoded with NO_WRAP,
 * so without line breaks, and the flag as "true" or "false".
 */
package app.deeplink5

import android.util.Base64
import app.deeplink.Deeplink
import com.sc.feature_webview.R

class PelviTorDeeplink(url: String, isPelviTorUrl: Boolean): Deeplink(R.string.deeplink_stacy_webview) {
    override val params: Map<String, String?> = linkedMapOf(
        "url" to Base64.encodeToString(url.toByteArray(Charsets.UTF_8), Base64.NO_WRAP),
        "isPelviTorUrl" to isPelviTorUrl.toString()
    )

}
