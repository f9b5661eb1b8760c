/*
 * Defines the login deep link from its string resource, with one shared instance.
 */
package app.deeplink4

import com.sc.retail.authentication.ui.authentication.R
import app.deeplink.Deeplink

class LoginDeepLink : Deeplink(R.string.deeplink_login) {
    companion object {
        val instance = LoginDeepLink()
    }
}
