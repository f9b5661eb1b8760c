/*
 * Singleton Deeplink built from the manage-profile deeplink string resource.
 */
package profile.deeplinks

import com.sc.feature_profile.R
import app.deeplink.Deeplink

object ManageProfileDeeplink : Deeplink(R.string.deeplink_profile_manage)
