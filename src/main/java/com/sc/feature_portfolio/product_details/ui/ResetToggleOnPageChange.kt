/*
 * Suspends while it watches the pager and clears the shared isToggled state through
 * ToggleResetCollector.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.flow.drop
import androidx.compose.runtime.MutableState

// Resets the toggle whenever the pager's current page changes after the first value.
@OptIn(ExperimentalPagerApi::class)
private suspend fun resetToggleOnPageChange(
    pagerState: PagerState,
    isToggled: MutableState<Boolean>
) {
    // snapshotFlow re-runs the getter whenever the snapshot state it read changes, and emits only
    // values that differ from the previous one.
    snapshotFlow(ToggleCurrentPageGetter(pagerState))
        .drop(1)
        .collect(ToggleResetCollector(isToggled))
}
