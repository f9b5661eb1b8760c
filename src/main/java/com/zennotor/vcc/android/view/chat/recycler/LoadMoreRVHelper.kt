/*
 * Asks for more (older) items when the list is scrolled to its top; locked while a request runs.
 */
package com.zennotor.vcc.android.view.chat.recycler

import androidx.recyclerview.widget.RecyclerView

class LoadMoreRVHelper(recyclerView: RecyclerView, private val loadMore: () -> Unit) {
    private var locked = false

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!locked && dy < 0 && !recyclerView.canScrollVertically(-1)) loadMore()
            }
        })
    }

    fun lock() {
        locked = true
    }

    fun unlock() {
        locked = false
    }
}
