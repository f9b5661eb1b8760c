/*
 * Opens the notifications screen, passing the unread chat message count under its own name.
 */
package notifications.deeplink

import app.deeplink.Deeplink
import com.sc.feature_notifications.R

class NotificationsDeeplink(chatMessageUnreadCount: Int) : Deeplink(R.string.deeplink_notification_notifications) {

    override val params: Map<String, String> = mapOf("chatMessageUnreadCount" to chatMessageUnreadCount.toString())
}
