/*
 * Forwards a tracking event to AppsFlyer's in-app event log, using the stored Application as
 * context and passing name and data unchanged.
 */
package com.sc.util

import android.app.Application
import analytics.TrackingListener
import com.appsflyer.AppsFlyerLib

class AppsFlyerEventLogger(
    private val application: Application
): TrackingListener {
    override fun trackEvent(name: String?, data: Map<String, String>?) {
        AppsFlyerLib.getInstance().logEvent(application, name,  data)
    }
}
