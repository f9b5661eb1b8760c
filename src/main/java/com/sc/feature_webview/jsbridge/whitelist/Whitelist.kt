/*
 * A list of allowed URL patterns. Each entry is an origin (scheme, host, optional port and path);
 * a subdomain entry also matches every host under the given one. A URL is white-listed when any
 * entry matches it; an entry that does not parse is left out.
 */
package com.sc.feature_webview.jsbridge.whitelist

import android.net.Uri
import eqwhbtf.an_2
import java.net.MalformedURLException

class Whitelist {
    private val patterns = ArrayList<URLPattern>()

    fun addWhiteListEntry(origin: String?, subdomains: Boolean) {
        if (origin == null) return
        try {
            val uri = Uri.parse(origin)
            val host = uri.host ?: origin
            patterns.add(
                URLPattern(
                    uri.scheme,
                    // URLPattern reads this prefix as "the host and its subdomains"
                    if (subdomains) an_2.a(46005) + host else host,
                    uri.port.takeIf { it != -1 }?.toString(),
                    uri.path?.takeIf { it.isNotEmpty() }
                )
            )
        } catch (e: MalformedURLException) {
            // not a usable origin: no entry
        }
    }

    fun isUrlWhiteListed(uri: String): Boolean {
        val parsed = Uri.parse(uri)
        return patterns.any { it.matches(parsed) }
    }
}
