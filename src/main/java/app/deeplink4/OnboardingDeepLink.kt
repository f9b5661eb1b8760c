/*
 * Builds the onboarding deep link whose only param, type, is taken from the constructor.
 */
package app.deeplink4

import com.sc.retail.authentication.ui.authentication.R
import app.deeplink.Deeplink

class OnboardingDeepLink(type: String) : Deeplink(R.string.deeplink_onboarding) {
    override val params: Map<String, String?> = mutableMapOf("type" to type)
}
