/*
 * RTOB onboarding webview deeplink: the router hands in the page address already Base64 encoded,
 * and it goes in as the url argument OnboardingWebFragmentArgs reads.
 */
package webroute

import app.deeplink.Deeplink
import com.sc.feature_webview.R

class RtobOnboardingRoute(data: String) : Deeplink(
    stringRes = R.string.deeplink_rtob_onboarding_webview
) {
    override val params: Map<String, String> = linkedMapOf("url" to data)
}
