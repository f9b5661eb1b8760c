/*
 * Gives a read-only view of a pager's scroll position. @Stable tells Compose that changes to these
 * values are observable.
 */
package pager.scroll

import androidx.compose.runtime.Stable
import com.google.accompanist.pager.ExperimentalPagerApi

@Stable
@ExperimentalPagerApi
interface PagerScrollInfo {
    /**
     * The current scroll offset of the pager.
     */
    val pageOffset: Float

    /**
     * The current page of the pager.
     */
    val currentPage: Int
}
