/*
 * Auto-logout hook that is always enabled and, when triggered, asks the injected authentication
 * router to log out.
 */
package com.sc.feature_melvavo.utils

import app.ui.callbacks.AuthenticationRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import autologout.AutoLogoutHook

internal class RegistrationAutoLogoutAction: AutoLogoutHook,KoinComponent {
    /**
     * Resolved lazily from Koin, on the first `onAutoLogout` call.
     */
    private val logoutHandler: AuthenticationRouter by inject()
    override fun isEnabled(): Boolean {
        return true
    }
    override fun shouldAutoLogout(): Boolean = true
    override fun onAutoLogout() {
        logoutHandler.goToLogoutSummary()
    }
}
