/*
 * The notifications inbox (nav_notification's start), opened from the app bar's bell; the unread
 * chat count goes along as the chatMessageUnreadCount query parameter.
 */
package routes

import app.deeplink.Deeplink
import com.sc.feature_notifications.R

class NotificationsRoute(chatMessageUnreadCount: Int) : Deeplink(R.string.deeplink_notification_notifications) {
    override val params: Map<String, String?> = linkedMapOf("chatMessageUnreadCount" to chatMessageUnreadCount.toString())
}
