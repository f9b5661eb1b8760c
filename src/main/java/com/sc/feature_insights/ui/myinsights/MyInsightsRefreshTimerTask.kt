/*
 * A TimerTask that, when it fires on the timer's thread, clears the view model's refresh-timeout
 * flag with an atomic state update.
 */
package com.sc.feature_insights.ui.myinsights

import java.util.TimerTask
import kotlinx.coroutines.flow.update

internal class MyInsightsRefreshTimerTask(
    private val viewModel: MyInsightsViewModel,
) : TimerTask() {
    override fun run() {
        // Clears the refresh timeout flag in the screen state once the timer fires
        viewModel.mutableState.update { old -> old.copy(moneyThorRefreshTimeout = false) }
    }
}
