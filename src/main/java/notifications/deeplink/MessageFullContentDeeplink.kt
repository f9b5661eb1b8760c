package notifications.deeplink

import app.deeplink.Deeplink
import com.sc.feature_notifications.R

/**
 * Builds the full-message deeplink from a message id and an optional sender.
 */
class MessageFullContentDeeplink(
    messageId: String,
    messageFrom: String?,
) : Deeplink(R.string.deeplink_notification_message_full_content) {

    /**
     * messageFrom may be null, so the map's values are typed String?.
     */
    override val params: Map<String, String?> = linkedMapOf(
        "messageId" to messageId, "messageFrom" to messageFrom
    )
}
