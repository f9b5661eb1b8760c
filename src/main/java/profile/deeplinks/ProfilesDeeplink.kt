/*
 * Singleton Deeplink built from the profiles deeplink string resource.
 */
package profile.deeplinks

import com.sc.feature_profile.R
import app.deeplink.Deeplink

object ProfilesDeeplink : Deeplink(R.string.deeplink_profiles)
