/*
 * Routes every navigation inside the hosting WebView to an external activity, built from a
 * looked-up intent action and the requested URI, so the WebView itself never navigates away.
 */
package com.sc.feature_authentication.ui.waitingRoom

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import strings.StringLookup

class ExternalLinkWebViewClient(private val context: Context) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request launches nothing but still returns true, so the WebView also skips
        // loading in that case.
        request?.let {
            val url: Uri = it.url
            val action = StringLookup.lookup(47530)
            val intent = Intent(action, url)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app handles this link; nothing is launched.
            }
        }
        return true // True means WE handled the link
    }
}
