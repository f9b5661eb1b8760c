/*
 * Reads currentPage from the latest PagerState, so a snapshotFlow built on it re-runs whenever
 * that page changes.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.compose.runtime.State
import com.google.accompanist.pager.PagerState

internal class CurrentPageProvider(private val latestPagerState: State<PagerState>) : () -> Int {
    override fun invoke(): Int {
        return latestPagerState.value.currentPage
    }
}
