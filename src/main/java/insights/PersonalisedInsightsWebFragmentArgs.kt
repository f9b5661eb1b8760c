/*
 * The personalised-insights web screen's navigation arguments, under the keys its deep links put
 * (PersonalisedInsightsDeeplink: notificationId; WealthNotificationDeeplink: triggeredFrom,
 * notificationType, assetClass). A missing notificationId or triggeredFrom is empty; a missing
 * notificationType or assetClass stays null (the screen puts its own fallback in).
 */
package insights

import android.os.Bundle
import androidx.navigation.NavArgs

data class PersonalisedInsightsWebFragmentArgs(
    val notificationId: String = "",
    val triggeredFrom: String = "",
    val notificationType: String? = null,
    val assetClass: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PersonalisedInsightsWebFragmentArgs {
            bundle.classLoader = PersonalisedInsightsWebFragmentArgs::class.java.classLoader
            return PersonalisedInsightsWebFragmentArgs(
                bundle.getString("notificationId") ?: "",
                bundle.getString("triggeredFrom") ?: "",
                bundle.getString("notificationType"),
                bundle.getString("assetClass"),
            )
        }
    }
}
