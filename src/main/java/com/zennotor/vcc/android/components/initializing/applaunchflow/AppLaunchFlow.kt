/*
 * Where the launcher goes when customer video starts (PelvitorAppLaunchFlow decides). Written from
 * that implementation and the launcher's use.
 */
package com.zennotor.vcc.android.components.initializing.applaunchflow

interface AppLaunchFlow {
    fun getPelvitorInitialazingFlow(): InitializingFlow

    enum class InitializingFlow {
        RunInitializingFlow,
        GoToMainScreen,
        GoToSummaryScreen,
    }
}
