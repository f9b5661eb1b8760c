/*
 * The contact-us screen (ContactUsFragment) for the module and channel the app bar names; both fill
 * the link's placeholders and arrive as the fragment's arguments.
 */
package routes

import app.deeplink.Deeplink
import com.sc.feature_notifications.R

class ContactUsRoute(moduleName: String, channel: String) : Deeplink(R.string.deeplink_notification_contact_us_content) {
    override val params: Map<String, String?> = linkedMapOf("moduleName" to moduleName, "channel" to channel)
}
