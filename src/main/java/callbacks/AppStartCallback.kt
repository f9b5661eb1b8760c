/*
 * Runs once the Adobe Mobile SDK has started: configures it with the tracking id of the app's
 * analytics config.
 */
package callbacks

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.MobileCore
import com.sc.core_config.domain.entities.AnalyticsConfig

class AppStartCallback(private val config: AnalyticsConfig) : AdobeCallback<Any> {
    override fun call(value: Any?) {
        MobileCore.configureWithAppID(config.trackingId)
    }
}
