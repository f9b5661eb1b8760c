/*
 * Full-screen loading deeplink carrying a URL-encoded message and whether back navigation is
 * allowed.
 */
package app.deeplink5

import com.sc.feature_webview.R
import app.deeplink.Deeplink
import io.ktor.http.encodeURLParameter

/**
 * @param message 显示的文字
 * @param canBack 是否可以返回 true：可以返回   false：不可返回
 */
class FullScreenLoadingDeeplink(message: String?, canBack: Boolean) : Deeplink(
    stringRes = R.string.deeplink_web_common_full_screen_loading
) {

    /**
     * A null message is sent as an empty string; canBack becomes "true" or "false".
     */
    override val params: Map<String, String> = linkedMapOf(
        "message" to (message ?: "").encodeURLParameter(),
        "canBack" to canBack.toString()
    )
}
