/*
 * Forwards an event map to Firebase Analytics or AppsFlyer under the fixed event name
 * tmx_profile_android, and other channels do nothing. Firebase needs a Bundle, so values are
 * converted. AppsFlyer gets the map as is. Any exception is swallowed, and the catch block looks
 * up the calling stack frame through LogTags.
 */
package app.platform2

import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.sc.core_logger.enums.Channel

object AnalyticsTracker {
    fun trackEvent(eventData: Map<String, Any>?, channel: Channel) {
        try {
            when (channel) {
                Channel.Firebase -> {
                    val bundle = Bundle()
                    // A null map yields an empty bundle. Floating-point numbers become a Double,
                    // and other numbers become a Long.
                    eventData?.forEach { (key, value) ->
                        when (value) {
                            is Number -> if (value is Double || value is Float) bundle.putDouble(
                                key,
                                value.toDouble()
                            ) else bundle.putLong(key, value.toLong())

                            is String -> bundle.putString(key, value)
                            else -> bundle.putString(key, value.toString()) // fallback
                        }
                    }
                    FirebaseAnalytics.getInstance(AppContext.application)
                        .logEvent("tmx_profile_android", bundle)
                }

                Channel.AppsFlyer -> {
                    AppsFlyerLib.getInstance()
                        .logEvent(AppContext.application, "tmx_profile_android", eventData)
                }

                else -> {}
            }
        } catch (e: Exception) {
            // The first frames of a stack trace are usually native VM frames or
            // Thread.getStackTrace, which isInternalFrame skips to reach the real caller.
            val caller = Thread.currentThread().stackTrace.firstOrNull { !LogTags.isInternalFrame(it) }
            if (caller != null) {
                LogTags.callerTag(caller)
            }
        }
    }
}
