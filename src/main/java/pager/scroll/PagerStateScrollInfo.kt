/*
 * Adapts PagerState to PagerScrollInfo. Each property read calls i() or l() on state again and
 * caches nothing.
 */
package pager.scroll

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
class PagerStateScrollInfo(
    val state: PagerState,
) : PagerScrollInfo {

    override val pageOffset: Float get() = state.currentPageOffset

    override val currentPage: Int get() = state.currentPage
}
