/*
 * Picks the horizontal padding for the pager's content. A single page gets 15dp on both sides;
 * otherwise the 35dp side faces the neighbouring page.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState

internal class OfferPagePadding(
    private val pageCount: Int,
    private val pagerState: PagerState
) : () -> PaddingValues {
    override final fun invoke(): PaddingValues {
        if (pageCount == 1) {
            return PaddingValues(horizontal = 15.dp)
        }
        // With pageCount 3, when pagerState.currentPage is 2 the padding is start 35dp and end 15dp;
        // any other value gives start 15dp and end 35dp.
        if (pagerState.currentPage == pageCount - 1) {
            return PaddingValues(start = 35.dp, end = 15.dp)
        }
        return PaddingValues(start = 15.dp, end = 35.dp)
    }
}
