/*
 * Whether a lazy list shows its last item whole, i.e. the list has nothing more to scroll to.
 */
package extensions

import androidx.compose.foundation.lazy.LazyListState

/** True when the list is empty or its last item ends within the viewport. */
fun LazyListState.isLastItemVisible(): Boolean {
    val info = layoutInfo
    val last = info.visibleItemsInfo.lastOrNull() ?: return true
    return last.index == info.totalItemsCount - 1 && last.offset + last.size <= info.viewportEndOffset
}
