/*
 * Hides the manager's loading state, then launches processAuthenticated in a new coroutine scope,
 * so invoke returns before that work finishes.
 */
package com.sc.feature_authentication.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class AutoStepUpLaunchAction(
    private val manager: OnboardingSilentLoginManagerImpl
) : () -> Unit {

    override fun invoke() {
        manager.hideLoading()
        CoroutineScope(Dispatchers.IO).launch {
            manager.processAuthenticated()
        }
    }
}
