/*
 * Builds the onboarding deep link whose only param, type, is taken from the constructor.
 */
package app.deeplink4

import com.sc.retail.authentication.ui.authentication.R
import app.deeplink.Deeplink

class OnboardingDeepLink(type: String) : Deeplink(R.string.deeplink_onboarding) {
    private val params = mutableMapOf("type" to type)
    override fun getParams(): Map<String, String?> {
        return params
    }
}
