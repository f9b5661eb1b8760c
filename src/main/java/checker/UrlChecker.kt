/*
 * Decides which URLs the web features may open: the whitelist check, and whether a link is one the
 * app hands to a native app through an intent.
 */
package checker

import android.content.Context

interface UrlChecker {
    fun isInWhiteList(url: String): Boolean

    fun isNativeIntentLaunchLink(url: String, context: Context): Boolean
}
