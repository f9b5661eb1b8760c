/*
 * A scroll listener that reports when the user scrolls away from a RecyclerView's last few items
 * or back to them. start registers it and stop removes it. On each scroll, isOffsetCrossed
 * compares the last visible position with itemCount - 4. The optional OnRecyclerViewOffsetListener
 * gets onScrollUp when the position drops to that threshold or below, and onScrollDown when it
 * rises above it. isCrossed ensures each transition fires only once.
 */
package com.zennotor.vcc.android.view.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ChatScrollUpDownNotifier(
    private val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener() {

    companion object {
        private const val SCROLL_ITEMS = 4
        private const val BOTTOM_DIRECTION = 1
    }

    var scrollListener: OnRecyclerViewOffsetListener? = null
    /**
     * The cast runs at construction, so it throws if the RecyclerView has no layout manager yet or
     * has one that is not a LinearLayoutManager.
     */
    private val layoutManager: LinearLayoutManager =
        recyclerView.layoutManager as LinearLayoutManager

    private var isCrossed = false
    private var recyclerViewState: Int = RecyclerView.SCROLL_STATE_IDLE

    /**
     * For example, with 12 items and an offset of 2, the threshold is 12 - 4 - 2 = 6. A last
     * visible position of 6 or lower counts as crossed.
     */
    fun isOffsetCrossed(offset: Int = 0): Boolean {
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val lastViewPosition = recyclerView.adapter!!.itemCount - SCROLL_ITEMS - offset
        return lastVisibleItemPosition <= lastViewPosition
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        recyclerViewState = newState
        // The this@ qualifier reads the stored RecyclerView rather than the nullable parameter
        // that shadows it. Reaching the bottom resets the flag without calling onScrollDown.
        if (!this@ChatScrollUpDownNotifier.recyclerView.canScrollVertically(BOTTOM_DIRECTION)) {
            isCrossed = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val crossed = isOffsetCrossed()
        when {
            crossed && !isCrossed -> {
                scrollListener?.onScrollUp()
                isCrossed = true
            }
            !crossed && isCrossed -> {
                scrollListener?.onScrollDown()
                isCrossed = false
            }
        }
    }

    fun start() {
        recyclerView.addOnScrollListener(this)
    }

    fun stop() {
        recyclerView.removeOnScrollListener(this)
    }

    interface OnRecyclerViewOffsetListener {
        fun onScrollUp()
        fun onScrollDown()
    }
}
