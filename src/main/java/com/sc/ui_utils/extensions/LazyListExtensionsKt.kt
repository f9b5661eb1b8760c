/*
 * Narrows a LazyListState's visible items to those lying wholly inside the viewport and returns
 * their indices in layout order.
 */
package com.sc.ui_utils.extensions

import androidx.compose.foundation.lazy.LazyListState

/**
 * Get indexes of the visible items, without a last item that ends past the viewport
 * and without a first item that starts before the viewport start.
 */
val LazyListState.visibleItemIndices: List<Int>
    get() = if (layoutInfo.visibleItemsInfo.isEmpty()) listOf() else {
        val fullyVisibleItemsInfo = layoutInfo.visibleItemsInfo.toMutableList()

        val lastItem = fullyVisibleItemsInfo.last()

        val viewportHeight = layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset

        // Example: with the viewport spanning 0 to 1000, an item at offset 950 with size 100 ends
        // at 1050, so it is dropped.
        if (lastItem.offset + lastItem.size > viewportHeight) {
            fullyVisibleItemsInfo.removeLast()
        }

        val firstItemIfLeftOnly = fullyVisibleItemsInfo.firstOrNull()

        // This runs after the last-item check. A single item cut off at the end is already gone,
        // so firstOrNull is null and the result is empty.
        if (firstItemIfLeftOnly != null && firstItemIfLeftOnly.offset < layoutInfo.viewportStartOffset) {
            fullyVisibleItemsInfo.removeFirst()
        }

        fullyVisibleItemsInfo.map { it.index }
    }
