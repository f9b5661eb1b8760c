/*
 * RTOB SSO OAuth webview deeplink whose only parameter is the URL, passed without encoding.
 */
package app.deeplink5

import com.sc.feature_webview.R
import app.deeplink.Deeplink

class RtobSsoOauthDeeplink(url: String) : Deeplink(
    stringRes = R.string.deeplink_rtob_sso_oauth_webview
) {

    override val params: Map<String, String> = linkedMapOf("url" to url)
}
