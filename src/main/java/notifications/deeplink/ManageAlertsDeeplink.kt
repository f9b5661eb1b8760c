package notifications.deeplink

import app.deeplink.Deeplink
import com.sc.feature_notifications.R

/**
 * A single shared instance with no parameters of its own.
 */
object ManageAlertsDeeplink : Deeplink(R.string.deeplink_notification_manage_alerts)
