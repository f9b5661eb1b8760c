/*
 * Defines the open-banking consent webview deep link from the webview module's resource, with a
 * shared instance.
 */
package app.deeplink4

import com.sc.feature_webview.R
import app.deeplink.Deeplink

class OpenBankingConsentDeepLink : Deeplink(R.string.deeplink_hk_iads_open_banking_consent_webview) {
    companion object {
        val instance = OpenBankingConsentDeepLink()
    }
}
