/*
 * Names the logout-summary deep link by string resource and exposes one reusable instance.
 */
package app.deeplink4

import com.sc.retail.authentication.ui.authentication.R
import app.deeplink.Deeplink

class LogoutSummaryDeepLink : Deeplink(R.string.deeplink_logout_summary) {
    companion object {
        val instance = LogoutSummaryDeepLink()
    }
}
