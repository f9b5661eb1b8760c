/*
 * Names the login-methods deep link by string resource and exposes one reusable instance.
 */
package app.deeplink4

import com.sc.retail.authentication.ui.authentication.R
import app.deeplink.Deeplink

class LoginMethodsDeepLink : Deeplink(R.string.deeplink_login_methods) {
    companion object {
        val instance = LoginMethodsDeepLink()
    }
}
