/*
 * Builds a deep link whose parameters carry a target, Base64 content and two flags.
 */
package com.sc.core_navigation

import android.util.Base64
import eqwhbtf.an_2
import app.deeplink.Deeplink

class CordovaWebViewDeepLink(
    target: String,
    content: String,
    primaryFlag: Boolean,
    secondaryFlag: Boolean
) : Deeplink(R.string.deeplink_cordova_webview) {

    /**
     * Insertion order is kept. Content is encoded as UTF-8, then Base64 without line breaks, and
     * the last entry is always true.
     */
    override val params = linkedMapOf<String, String?>(
        an_2.a(27325) to target,
        an_2.a(27326) to Base64.encodeToString(content.toByteArray(Charsets.UTF_8), Base64.NO_WRAP),
        an_2.a(27328) to primaryFlag.toString(),
        an_2.a(27329) to secondaryFlag.toString(),
        an_2.a(27330) to true.toString()
    )

    fun parameters(): Map<String, String?> {
        return params
    }
}
