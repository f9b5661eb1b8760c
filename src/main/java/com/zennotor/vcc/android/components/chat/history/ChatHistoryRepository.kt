/*
 * The chat's earlier messages: the initial history downloaded when a session starts or an
 * interaction is joined, further pages of it, clearing it, and the listeners told when it grows.
 */
package com.zennotor.vcc.android.components.chat.history

import io.reactivex.Maybe
import io.reactivex.Single
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.callbacks.ChatHistoryUpdatedListener

interface ChatHistoryRepository {
    fun getInitialChatHistory(): Maybe<List<ChatMessage>>
    fun getAdditionalChatHistory(): Single<List<ChatMessage>>
    fun clearHistory()
    fun attachChatHistoryUpdatedListener(listener: ChatHistoryUpdatedListener)
    fun detachChatHistoryUpdatedListener(listener: ChatHistoryUpdatedListener)
}
