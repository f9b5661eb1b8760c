/*
 * Declares the logging contract for screens, custom events, screen name, user id, purchases and
 * exceptions, set up with the Application.
 */
package app.analytics

import android.app.Application

interface AnalyticsLogger {
    fun initialize(application: Application)
    fun logScreenEvent(screenName: String, stateParams: Map<String, Any?>?)
    fun logCustomEvent(customEventName: String, customEventParams: Map<String, Any>)
    fun setScreenName(screenName: String)
    fun setUserId(userId: String)
    fun logPurchase(value: Long, currency: String, transactionId: String)
    fun logException(exception: Exception)
    fun logScreen(screenName: String) = AnalyticsDefaults.logScreen(this, screenName)

    object AnalyticsDefaults {
        // Logs a screen with an empty parameter map rather than null, for callers that have no
        // state to pass.
        fun logScreen(logger: AnalyticsLogger, screenName: String) {
            logger.logScreenEvent(screenName, emptyMap())
        }
    } 
}
