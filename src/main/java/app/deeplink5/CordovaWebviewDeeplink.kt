/*
 * Cordova webview deeplink. It passes the title raw, the URL as single-line Base64 of its UTF-8
 * bytes, and four flags as "true" or "false" strings.
 */
package app.deeplink5

import android.util.Base64
import com.sc.feature_webview.R
import app.deeplink.Deeplink

class CordovaWebviewDeeplink(
    title: String,
    url: String,
    isShowTitleBar: Boolean,
    needAccessToken: Boolean,
    overrideWindowOpen: Boolean = true,
    loadOverviewMode: Boolean = false
) : Deeplink(
    stringRes = R.string.deeplink_cordova_webview
) {

    /**
     * overrideWindowOpen defaults to true and loadOverviewMode to false, so callers that omit them
     * still send both keys.
     */
    override val params: Map<String, String> = linkedMapOf(
        "title" to title,
        "url" to Base64.encodeToString(url.toByteArray(Charsets.UTF_8), Base64.NO_WRAP),
        "isShowTitleBar" to isShowTitleBar.toString(),
        "needAccessToken" to needAccessToken.toString(),
        "overrideWindowOpen" to overrideWindowOpen.toString(),
        "loadOverviewMode" to loadOverviewMode.toString()
    )
}
