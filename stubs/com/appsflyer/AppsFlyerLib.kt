/*
 * Stand-in for the AppsFlyer SDK (not served by any registry). An analytics service: events are
 * accepted and recorded nowhere remote.
 */
package com.appsflyer

import android.content.Context

class AppsFlyerLib private constructor() {
    private var oneLinkDomains: List<String> = emptyList()

    fun setOneLinkCustomDomain(vararg domains: String) {
        oneLinkDomains = domains.toList()
    }

    fun logEvent(context: Context, eventName: String?, eventValues: Map<String, Any?>?) {}

    /** Uninstall tracking needs the AppsFlyer servers; the push token is accepted and kept nowhere. */
    fun updateServerUninstallToken(context: Context, token: String) {}

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
