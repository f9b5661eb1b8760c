/*
 * The relationship-manager page (MyRmFragment in nav_notification).
 */
package routes

import app.deeplink.Deeplink
import com.sc.feature_notifications.R

class MyRmRoute : Deeplink(R.string.deeplink_notification_my_rm)
