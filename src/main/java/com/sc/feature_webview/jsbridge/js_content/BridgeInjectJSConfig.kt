/*
 * Builds the script that is injected into the page. Pieces looked up by numeric key are
 * concatenated around a window-close override and one of two window-open variants, the result is
 * trimmed with trimIndent, and it is then inserted as the single argument of a looked-up format
 * template.
 */
package com.sc.feature_webview.jsbridge.js_content

import crypto.StringLookup

open class BridgeInjectJSConfig @JvmOverloads constructor(forceOpenEnabled: Boolean = true) {
    private val windowOpenFunc: String = if (forceOpenEnabled) {
        StringLookup.decrypt(20274)
    } else {
        StringLookup.decrypt(20275)
    }
    private val overrideWindowClose = StringLookup.decrypt(20276)
    private val baseJs = (StringLookup.decrypt(20277) + overrideWindowClose + StringLookup.decrypt(20278) +
            windowOpenFunc + StringLookup.decrypt(20279)).trimIndent()

    val injectJsContent: String = String.format(StringLookup.decrypt(20280), baseJs)
}
