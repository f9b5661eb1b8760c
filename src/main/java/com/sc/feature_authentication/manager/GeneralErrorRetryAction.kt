/*
 * Ignores the action id it receives and always logs the session out, then reports the logout to
 * analytics.
 */
package com.sc.feature_authentication.manager

class GeneralErrorRetryAction(
    private val manager: OnboardingSilentLoginManagerImpl
) : (Int) -> Unit {

    override fun invoke(nextActionId: Int) {
        manager.userSessionManager.logout()
        manager.analyticsTracker.logout()
    }
}
