/*
 * Refreshes config first, then calls viewModel.authenticate(3) only when configFlow first yields
 * true, eventsFlow first yields false and polling is inactive.
 */
package com.sc.ui

import kotlinx.coroutines.flow.first

private suspend fun MainActivity.handlePullBaseNotification() {
    configManager.refresh()

    val configFlow = configManager.configFlow

    if (configFlow.first() == true) {
        val eventsFlow = configManager.eventsFlow

        if (eventsFlow.first() != true && !this@handlePullBaseNotification.viewModel.isPollingActive) {
            viewModel.authenticate(3)
        }
    }
}
