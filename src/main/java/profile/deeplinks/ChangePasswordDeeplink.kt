/*
 * Singleton Deeplink built from the change-password deeplink string resource.
 */
package profile.deeplinks

import com.sc.feature_profile.R
import app.deeplink.Deeplink

object ChangePasswordDeeplink : Deeplink(R.string.deeplink_change_password)
