/*
 * Stand-in for the AppsFlyer Adobe extension (not served by any registry). It keeps the callback
 * listener; with no AppsFlyer service there is no attribution data to deliver to it.
 */
package com.appsflyer.adobeextension

interface AppsFlyerExtensionCallbacksListener {
    fun onCallbackReceived(data: Map<String, String>?)
    fun onCallbackError(error: String?)
}

object AppsFlyerAdobeExtension {
    private var listener: AppsFlyerExtensionCallbacksListener? = null

    @JvmStatic
    fun registerExtension() {}

    @JvmStatic
    fun registerAppsFlyerExtensionCallbacks(callbacks: AppsFlyerExtensionCallbacksListener) {
        listener = callbacks
    }
}
