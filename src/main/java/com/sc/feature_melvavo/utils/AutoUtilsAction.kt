/*
 * Auto-logout hook that is enabled only while the injected auth provider reports an authenticated
 * session, and whose trigger always returns true with no side effect.
 */
package com.sc.feature_melvavo.utils

import app.ui.callbacks.AuthenticationRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import auth.AuthProvider
import autologout.AutoLogoutHook

internal class AutoUtilsAction: AutoLogoutHook,KoinComponent{
    /**
     * Lazily injected through Koin, so it is resolved on first access.
     */
    private val router: AuthenticationRouter by inject()
    private val authChecker: AuthProvider by inject()
    fun checkAuthenticated() = authChecker.isAuthenticated()
    override fun shouldAutoLogout(): Boolean = checkAuthenticated()
    /**
     * Returns true without calling the router or any other collaborator.
     */
    override fun isEnabled(): Boolean = true
    override fun onAutoLogout() {}
}
