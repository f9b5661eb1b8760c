/*
 * Holds the settings a secure web view fragment is opened with, as a value type with generated
 * equals.
 */
package app.webbridge2

data class SecureWebViewFragmentArgs(
    val title: String,
    val isShowTitleBar: Boolean,
    val overrideWindowOpen: Boolean,
    val url: String,
    val needAccessToken: Boolean
) {
    // hashCode and toString list url right after title, unlike the constructor order.
    override fun hashCode(): Int {
        // Combines all five fields with multiplier 31, counting booleans as 1 or 0, so it stays
        // consistent with the generated equals. For example, a title hash h and a url hash u give
        // h*31+u before the flags are folded in.
        var result = title.hashCode()
        result = result * 31 + url.hashCode()
        result = result * 31 + (if (isShowTitleBar) 1 else 0)
        result = result * 31 + (if (overrideWindowOpen) 1 else 0)
        result = result * 31 + (if (needAccessToken) 1 else 0)
        return result
    }

    override fun toString(): String =
        "SecureWebViewFragmentArgs(title=$title, url=$url, isShowTitleBar=$isShowTitleBar, " +
            "overrideWindowOpen=$overrideWindowOpen, needAccessToken=$needAccessToken)"
}
