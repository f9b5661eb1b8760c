/*
 * Builds the injected script by wrapping the window-close override between lookup strings and
 * formatting the result into a template.
 */
package com.sc.securewebview.jsbridge.js_content

import crypto.StringLookup

open class SecureWebViewInjectJSConfig {

    private val overrideWindowClose = StringLookup.get(38379)

    private val baseJs = (StringLookup.get(38380) +
            overrideWindowClose + StringLookup.get(38381)).trimIndent()

    val injectJsContent = String.format(
        StringLookup.get(38382),
        baseJs
    )
}
