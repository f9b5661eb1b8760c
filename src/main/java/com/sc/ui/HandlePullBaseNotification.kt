/*
 * Refreshes config first, then calls viewModel.authenticate(3) only when configFlow first yields
 * true, eventsFlow first yields false and polling is inactive.
 */
package com.sc.ui

import kotlinx.coroutines.flow.first

private suspend fun MainActivity.handlePullBaseNotification() {
    configManager.refresh()

    val configFlow = configManager.configFlow

    if (configFlow.first()) {
        val eventsFlow = configManager.eventsFlow

        if (!eventsFlow.first() && !this@handlePullBaseNotification.viewModel.pollingActive) {
            viewModel.authenticate(3)
        }
    }
}
