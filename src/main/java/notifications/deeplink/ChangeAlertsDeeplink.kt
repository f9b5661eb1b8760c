/*
 * Builds the change-alerts deeplink, passing the four settings as ordered string parameters.
 */
package notifications.deeplink

import app.deeplink.Deeplink
import com.sc.feature_notifications.R

class ChangeAlertsDeeplink(
    changeAlertsType: String,
    togglePushType: String,
    isPushTurnOn: Boolean,
    isFromMobileKey: Boolean,
) : Deeplink(R.string.deeplink_notification_change_alerts) {

    /**
     * linkedMapOf keeps this key order, and the flags are converted to "true" or "false".
     */
    override val params: Map<String, String> = linkedMapOf(
        "changeAlertsType" to changeAlertsType,
        "togglePushType" to togglePushType, "isPushTurnOn" to isPushTurnOn.toString(),
        "isFromMobileKey" to isFromMobileKey.toString()
    )
}
