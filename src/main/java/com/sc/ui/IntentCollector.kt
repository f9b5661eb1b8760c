/*
 * Flow collector that hands each emitted intent, together with the activity, back to the
 * activity's view model for deep-link handling.
 */
package com.sc.ui

import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

internal class IntentCollector(
    private val activity: MainActivity,
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        activity.viewModel.handleDeepLinkIntent(value, activity)
    }
}
