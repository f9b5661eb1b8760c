/*
 * The live-bank screen (PelviTorFragment of the notifications feature).
 */
package routes

import app.deeplink.Deeplink
import com.sc.feature_notifications.R

class LiveBankRoute : Deeplink(R.string.deeplink_notification_live_bank)
