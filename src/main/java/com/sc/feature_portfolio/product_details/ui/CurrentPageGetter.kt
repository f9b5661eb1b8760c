/*
 * Reads pagerState.l() afresh each time it is invoked and returns the result as an Int.
 */
package com.sc.feature_portfolio.product_details.ui

import com.google.accompanist.pager.PagerState

private class CurrentPageGetter(
    private val pagerState: PagerState
) : (() -> Int) {

    override fun invoke() = pagerState.currentPage
}
