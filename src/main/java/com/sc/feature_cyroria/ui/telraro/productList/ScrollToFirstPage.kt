/*
 * Suspends while calling the pager state's g with page zero and zero offset.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import com.google.accompanist.pager.PagerState

internal suspend fun scrollToFirstPage(pagerState: PagerState){
    pagerState.scrollToPage(
        page = 0,
        pageOffset = 0f
    )
}
