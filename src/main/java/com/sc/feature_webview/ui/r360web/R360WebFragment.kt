/*
 * Sets up the common SSO screen for the R360 system, with fixed request headers and page
 * authentication driven by the session state in the authentication view model.
 */
package com.sc.feature_webview.ui.r360web

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_model.enum_.SSOSystem
import com.sc.feature_webview.ui.commonssoweb.CommonSSOFragment
import crypto.StringLookup
import java.util.HashMap

@StabilityInferred(parameters = 0)
class R360WebFragment : CommonSSOFragment() {

    override fun getSsoSystem(): SSOSystem = SSOSystem.R360

    override fun checkUserIsCurrentlyLoggedIn() {
        // A session that is already enabled counts as logged in right away. The observer below
        // reports a logout for every session value it receives that is not enabled, and it stops
        // with the view's lifecycle.
        if (authenticationRequiredViewModel.authState.value != null && authenticationRequiredViewModel.authState.value?.enabled == true) {
            onUserAuthenticated()
        }
        authenticationRequiredViewModel.authState.observe(viewLifecycleOwner) {
            if (it.enabled.not()) {
                onUserUnauthenticated()
            }
        }
    }

    override fun onPageLoaded() {
        super.onPageLoaded()
    }

    override fun getRequestHeaders(): HashMap<String, String> {
        return hashMapOf(StringLookup.lookup(27767) to StringLookup.lookup(27768))
    }
}
