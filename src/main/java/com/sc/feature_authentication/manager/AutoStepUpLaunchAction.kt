/*
 * Hides the manager's loading state, then launches processAuthenticated in a new coroutine scope,
 * so invoke returns before that work finishes.
 */
package com.sc.feature_authentication.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import qd0.t0_2

class AutoStepUpLaunchAction(
    private val manager: OnboardingSilentLoginManagerImpl
) : () -> Unit {

    override fun invoke() {
        manager.hideLoading()
        CoroutineScope(t0_2.d).launch {
            manager.processAuthenticated()
        }
    }
}
