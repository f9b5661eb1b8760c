/*
 * Decides where app launch goes: the main screen once initialization has completed or an
 * interaction is initializing, otherwise the summary screen when the session allows it, else the
 * full initializing flow.
 */
package com.zennotor.vcc.android.components.initializing.applaunchflow

import javax.inject.Inject
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider

internal class PelvitorAppLaunchFlow @Inject constructor(
    private val initializationStateProvider: InitializationStateProvider,
    private val sessionProvider: SessionProvider
) : AppLaunchFlow {

    override fun getPelvitorInitialazingFlow(): AppLaunchFlow.InitializingFlow {
        // Initialization state is checked first, so a summary-capable session never overrides an
        // interaction already in progress.
        return if (initializationStateProvider.isInteractionInitializing || initializationStateProvider.isCompleted) {
            AppLaunchFlow.InitializingFlow.GoToMainScreen
        } else if (sessionProvider.canRunSummaryForNoWaiting())
            AppLaunchFlow.InitializingFlow.GoToSummaryScreen
        else AppLaunchFlow.InitializingFlow.RunInitializingFlow
    }
}
