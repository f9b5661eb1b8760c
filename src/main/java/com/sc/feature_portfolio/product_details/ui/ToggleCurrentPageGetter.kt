/*
 * Performs the same pagerState.l() read as CurrentPageGetter; this internal copy feeds the
 * toggle-reset snapshotFlow.
 */
package com.sc.feature_portfolio.product_details.ui

import com.google.accompanist.pager.PagerState

internal class ToggleCurrentPageGetter(
    private val pagerState: PagerState
) : (() -> Int) {

    override fun invoke() = pagerState.currentPage
}
