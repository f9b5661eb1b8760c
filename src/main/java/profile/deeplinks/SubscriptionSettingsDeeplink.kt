/*
 * Subscription settings deeplink that carries one preferencesEntity parameter, supplied per
 * instance and returned by parameters().
 */
package profile.deeplinks

import com.sc.feature_profile.R
import app.deeplink.Deeplink

class SubscriptionSettingsDeeplink(preferencesEntity: String) :
    Deeplink(R.string.deeplink_subscription_settings) {
    /**
     * Insertion-ordered map, and parameters() returns this same mutable instance.
     */
    val parameterMap: LinkedHashMap<String, String> = linkedMapOf("preferencesEntity" to preferencesEntity)

    override val params: Map<String, String> get() {
        return parameterMap
    }
}
