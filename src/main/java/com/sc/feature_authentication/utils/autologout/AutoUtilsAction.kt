/*
 * Tells the auto-logout hook whether to act, based on session state. The hook is always enabled,
 * and it asks for auto-logout exactly when the injected SessionManager reports an authenticated
 * session.
 */
package com.sc.feature_authentication.utils.autologout

import autologout.AutoLogoutHook
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session2.SessionManager

class AutoUtilsAction: AutoLogoutHook, KoinComponent {

    private val authNavActions by inject<AuthenticationInnerNavigationActions>()
    private val authState by inject<SessionManager>()

    /**
     * This delegates to checkAuthenticated, so a signed-out session returns false and no
     * auto-logout is requested.
     */
    override fun shouldAutoLogout(): Boolean {
        return this.checkAuthenticated()
    }

    override fun onAutoLogout() {

    }

    override fun isEnabled(): Boolean {
        return true
    }

    fun checkAuthenticated() = authState.isAuthenticated()

}
