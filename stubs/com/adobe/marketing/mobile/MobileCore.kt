/*
 * Stand-in for the Adobe Experience Platform Mobile SDK core (not served by any registry).
 * An analytics service: it keeps the calls working locally and records nothing remote.
 * Logs go to logcat; start and callbacks answer at once.
 */
package com.adobe.marketing.mobile

import android.app.Application
import android.util.Log

enum class LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }

object MobileCore {
    private var application: Application? = null
    private var logLevel: LoggingMode = LoggingMode.ERROR

    @JvmStatic
    fun setApplication(app: Application) {
        application = app
    }

    /** The app id the SDK was configured with; nothing is fetched for it. */
    var appId: String? = null
        private set

    @JvmStatic
    fun configureWithAppID(appId: String) {
        this.appId = appId
    }

    @JvmStatic
    fun setLogLevel(mode: LoggingMode) {
        logLevel = mode
    }

    @JvmStatic
    fun log(mode: LoggingMode, tag: String, message: String) {
        if (mode.ordinal <= logLevel.ordinal) Log.println(if (mode == LoggingMode.ERROR) Log.ERROR else Log.DEBUG, tag, message)
    }

    @JvmStatic
    fun start(callback: AdobeCallback<*>?) {
        callback?.call(null)
    }

    @JvmStatic
    fun lifecycleStart(additionalContextData: Map<String, String>?) {}

    @JvmStatic
    fun lifecyclePause() {}

    @JvmStatic
    fun setAdvertisingIdentifier(advertisingIdentifier: String?) {}

    @JvmStatic
    fun trackState(state: String?, contextData: Map<String, String>?) {}

    @JvmStatic
    fun trackAction(action: String?, contextData: Map<String, String>?) {}
}
