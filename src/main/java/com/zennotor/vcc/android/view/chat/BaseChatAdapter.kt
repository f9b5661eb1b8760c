/*
 * Connects a ChatMessagesList to a RecyclerView. While it is bound, changes to the list arrive as
 * ListUpdateListener callbacks, and the adapter turns them into RecyclerView change notifications.
 * Each single-item change also rebinds the items directly above and below it. Calls to
 * bindChatListChanges and unbindChatListChanges should be paired, because updates reach the
 * adapter only while it is attached.
 */
package com.zennotor.vcc.android.view.chat

import androidx.recyclerview.widget.RecyclerView
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList

abstract class BaseChatAdapter(
    val messages: ChatMessagesList,
    open var itemClickedListener: ((ChatMessage) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ChatMessagesList.ListUpdateListener {

    override fun getItemCount(): Int = messages.size

    override fun onDataSetChanged() {
        notifyDataSetChanged()
    }

    override fun onItemAdded(position: Int) {
        updateNeighbourMessages(position)
        notifyItemInserted(position)
    }

    override fun onItemChanged(position: Int) {
        updateNeighbourMessages(position)
        notifyItemChanged(position)
    }

    override fun onItemMoved(oldPosition: Int, newPosition: Int) {
        updateNeighbourMessages(newPosition)
        notifyItemMoved(oldPosition, newPosition)
        // The moved item is also marked changed, so it is rebound at its new position and does not
        // just move its existing view.
        notifyItemChanged(newPosition)
    }

    override fun onItemRangeInserted(position: Int, count: Int) {
        // The batch is always reported as inserted at the top, at indices 0 through count - 1,
        // whatever position is passed in.
        notifyItemRangeInserted(0, count)
    }

    override fun onItemRemoved(position: Int) {
        updateNeighbourMessages(position)
        notifyItemRemoved(position)
    }

    /**
     * For example, with 5 messages, position 0 refreshes only item 1, position 4 refreshes only
     * item 3, and position 2 refreshes items 1 and 3. An index of -1 means there is no neighbour.
     */
    private fun updateNeighbourMessages(position: Int) {
        val messagesListSize = messages.size
        val previousItem = if (0 <= position - 1) position - 1 else -1
        val nextItem = if (messagesListSize - 1 > position) position + 1 else -1

        if (previousItem >= 0) {
            notifyItemChanged(previousItem)
        }

        if (nextItem >= 0) {
            notifyItemChanged(nextItem)
        }
    }

    fun bindChatListChanges() {
        messages.attachListUpdateListener(this)
    }

    fun unbindChatListChanges() {
        messages.detachListUpdateListener(this)
    }

    /**
     * Called to notify the adapter to refresh the avatar.
     */
    open fun notifyAvatarChanged() = Unit
}
