/*
 * Forwards each event name and optional parameter map to the AppsFlyer SDK with the application
 * context.
 */
package app.platform

import android.content.Context
import app.events.EventLogger
import com.appsflyer.AppsFlyerLib

internal class AppsFlyerEventLogger(private val appContext: Context) : EventLogger {
    override fun track(eventName: String, parameters: Map<String, Any?>?) {
        AppsFlyerLib.getInstance().logEvent(appContext, eventName, parameters)
    }
}
