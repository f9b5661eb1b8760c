/*
 * Forwards a tracking event to Adobe as an action through MobileCore.trackAction, passing name and
 * data unchanged.
 */
package com.sc.util

import analytics.TrackingListener
import com.adobe.marketing.mobile.MobileCore

class TrackActionCallback: TrackingListener {
    override fun trackEvent(name: String?, data: Map<String, String>?) {
        MobileCore.trackAction(name,  data)
    }
}
