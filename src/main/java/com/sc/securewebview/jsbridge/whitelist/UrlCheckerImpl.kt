/*
 * Decides which URLs the secure web view may load. The tree holds no whitelist configuration for
 * this web view, so web pages (http and https) are allowed. Links with a phone, mail or map
 * scheme are handed to the system instead of being loaded.
 */
package com.sc.securewebview.jsbridge.whitelist

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.webbridge2.JsBridge

class UrlCheckerImpl(private val context: Context) {

    fun isInWhiteList(url: String): Boolean {
        val scheme = Uri.parse(url).scheme?.lowercase()
        return scheme == "https" || scheme == "http"
    }

    /**
     * A request without a URL cannot be loaded.
     */
    fun isValidUrl(uri: Uri?, onBack: ((String) -> Unit)?): Boolean = uri != null

    /**
     * Starts the system activity for tel:, mailto: and geo: links and reports whether it did.
     */
    fun isNativeIntentLaunchLink(url: String, bridge: JsBridge?): Boolean {
        val scheme = Uri.parse(url).scheme?.lowercase()
        if (scheme != "tel" && scheme != "mailto" && scheme != "geo") return false
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: Exception) {
            false
        }
    }
}
