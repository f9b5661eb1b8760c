/*
 * A TimerTask that, when it fires on the timer's thread, hides the view model's error toast
 * flag with an atomic state update.
 */
package com.sc.feature_insights.ui.myinsights

import java.util.TimerTask
import kotlinx.coroutines.flow.update

internal class MyInsightsRefreshTimerTask(
    private val viewModel: MyInsightsViewModel,
) : TimerTask() {
    override fun run() {
        // Hides the error toast once the timer fires
        viewModel.uiState.update { old -> old.copy(showToast = false) }
    }
}
