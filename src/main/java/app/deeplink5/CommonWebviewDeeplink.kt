/*
 * Common webview deeplink with an empty title and the title bar shown.
 */
package app.deeplink5

import android.util.Base64
import com.sc.feature_webview.R
import app.deeplink.Deeplink

class CommonWebviewDeeplink(url: String) : Deeplink(
    stringRes = R.string.deeplink_common_webview
) {

    /**
     * The URL is Base64 of its UTF-8 bytes with NO_WRAP, so no line breaks enter the value; "a"
     * becomes "YQ==".
     */
    override val params: Map<String, String> = linkedMapOf(
        "title" to "",
        "url" to Base64.encodeToString(url.toByteArray(Charsets.UTF_8), Base64.NO_WRAP),
        "isShowTitleBar" to true.toString(),
    )
}
