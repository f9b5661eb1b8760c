/*
 * Decides whether a notification deep link or a URL belongs to a fixed set of special routes. Both
 * checks are gated on the session's rememberMe flag.
 */
package app.notify

import app.session3.SessionStore

class DeepLinkChecker(
    private val bsoiSessionManager: SessionStore
) {
    // 1. Check for specific deep_link_value in notification data map

    fun isSpecialDeepLink(data: Map<String, String>?): Boolean {
        // A null map or a missing key yields null here, and null never equals either route, so the
        // result is false.
        val deepLinkValue = data?.get("deep_link_value")

        // Only the exact values count, so "common.sc-pay-x" returns false. The `== true` test also
        // makes a false or null flag return false.
        return bsoiSessionManager.isRememberCustomer == true &&
                (deepLinkValue == "common.sc-pay"
                        || deepLinkValue == "common.local-transfer"
                        )

    }

    // 2. Check for specific route/string in a URL
    fun isSpecialUrl(value: String): Boolean {
        return bsoiSessionManager.isRememberCustomer == true &&
                (value.contains("route=common.local-transfer")
                        || value.contains("route=common.sc-pay")
                        //deeplinks for PS, Insurance
                        || value.contains("route=login.login-deeplink&redirectRoute=common.personalised-investment-ideas&referrer=ps")
                        || value.contains("route=login.insurance-prelogin")
                        || value.contains("pay-and-transfer/sc-pay")
                        || value.contains("pay-and-transfer/local-transfer")
                        || value.contains("web/insure-webview")
                        || value.contains("web/portfolioStrength-webview?referrer=ps")
                        //deeplinks for datalocker/atm
                        || value.contains("web/service-webview?redirId=DATALOCKERV3")
                        || value.contains("web/service-webview?redirId=ATMPINSET")
                        || value.contains("web/service-webview?redirId=ATMPINCHANGE")

                        )
    }
}
