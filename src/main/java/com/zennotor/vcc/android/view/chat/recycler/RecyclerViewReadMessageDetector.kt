/*
 * Watches the chat list for the last message the user has read (the unread separator): tells the
 * listener whether it is on screen and when it scrolls into view, and that all messages are read
 * once the list reaches its bottom or finish is called.
 */
package com.zennotor.vcc.android.view.chat.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList

class RecyclerViewReadMessageDetector(
    private val messages: ChatMessagesList,
    private val recyclerView: RecyclerView,
    private val listener: ReadMessageListener
) {
    interface ReadMessageListener {
        fun allMessagesRead()
        fun onLastReadMessageAppear()
        fun onLastReadMessageVisible(visible: Boolean)
    }

    private var finished = false
    private var lastReadVisible = false

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (finished) return
                if (!recyclerView.canScrollVertically(1)) finish() else checkUnreadMessagesSeparator()
            }
        })
    }

    fun checkUnreadMessagesSeparator() {
        finished = false
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position = messages.indexOfLast { it.isSeen }
        val visible = position in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()
        if (visible && !lastReadVisible) listener.onLastReadMessageAppear()
        lastReadVisible = visible
        listener.onLastReadMessageVisible(visible)
    }

    fun finish() {
        finished = true
        listener.allMessagesRead()
    }
}
