/*
 * Declares a mutable list of chat messages with chat-specific insert, removal, search, history and
 * date-separator operations, plus listeners that are told about position changes in the style of
 * list adapter notifications.
 */
package com.zennotor.vcc.android.components.chat.list

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource

interface ChatMessagesList : MutableList<ChatMessage> {

    interface ListUpdateListener {
        fun onItemAdded(position: Int)

        fun onItemChanged(position: Int)

        fun onItemMoved(oldPosition: Int, newPosition: Int)

        fun onItemRangeInserted(position: Int, count: Int)

        fun onItemRemoved(position: Int)

        fun onDataSetChanged()
    }

    /**
     * Result kinds describing where a message ended up: a new slot, an existing slot replaced,
     * moved between slots, or left in place.
     */
    sealed class MessagePosition {
        data class MessageInserted(val position: Int) : MessagePosition()
        data class MessageReplaced(val position: Int) : MessagePosition()
        data class MessageMoved(val oldPosition: Int, val newPosition: Int) : MessagePosition()
        data class MessageNotMoved(val position: Int) : MessagePosition()
    }

    /**
     * Adds or updates a message.
     */
    fun insertOrUpdateMessage(chatMessage: ChatMessage)

    fun insertAtPosition(chatMessage: ChatMessage, position: Int)

    /**
     * When called with only a lambda, Kotlin picks this overload over the defaulted predicate
     * overload below, since this one needs no default argument.
     */
    fun removeMessage(
        predicate: (ChatMessage) -> Boolean
    ): ChatMessage?

    fun removeMessage(chatMessage: ChatMessage)
    /**
     * The boolean flags default to false when callers omit them.
     */
    fun removeMessage(source: ChatMessageSource, removeAllWithType: Boolean = false)
    fun removeMessage(content: String, removeAllWithContent: Boolean = false)
    fun removeMessage(predicate: (ChatMessage) -> Boolean, removeAllWithPredicate: Boolean = false)

    fun removeMessages(predicate: (ChatMessage) -> Boolean): List<ChatMessage>
    fun search(predicate: (ChatMessage) -> Boolean): List<ChatMessage>

    fun getMessagesOfType(source: ChatMessageSource): List<ChatMessage>

    fun setMessagesReceived(lastMessageExternalId: String)

    fun addHistoricalMessages(messages: List<ChatMessage>)

    fun addHistoricalDateSeparators(historyMessages: List<ChatMessage>): List<ChatMessage>

    override fun clear()

    fun clearHistory()

    fun rearrangeDateSeparators()

    fun attachListUpdateListener(listener: ListUpdateListener)

    fun detachListUpdateListener(listener: ListUpdateListener)

    fun updateFileMessage(fileId: String?)
}
