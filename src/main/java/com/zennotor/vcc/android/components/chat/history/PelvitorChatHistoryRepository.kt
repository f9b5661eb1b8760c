/*
 * The chat's history from the chat service: the active interaction's history when a session starts
 * or an interaction is joined (empty when there is none), and the recent messages as a further page,
 * after which the listeners hear that the history grew.
 */
package com.zennotor.vcc.android.components.chat.history

import io.reactivex.Maybe
import io.reactivex.Single
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.callbacks.ChatHistoryUpdatedListener
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper
import com.zennotor.vcc.android.rest.GetRecentChatMessagesResponse
import com.zennotor.vcc.shared.communication.service.IChatService
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PelvitorChatHistoryRepository @Inject constructor(
    private val chatService: IChatService,
    private val chatMessageMapper: ChatMessageMapper
) : ChatHistoryRepository {

    private val listeners = CopyOnWriteArrayList<ChatHistoryUpdatedListener>()
    private val history = mutableListOf<ChatMessage>()

    override fun getInitialChatHistory(): Maybe<List<ChatMessage>> =
        Single.create<List<ChatMessage>> { emitter ->
            chatService.getChatHistoryForActiveInteraction({ emitter.onSuccess(map(it)) }, { emitter.tryOnError(it) })
        }
            .doOnSuccess { messages -> synchronized(history) { history.clear(); history.addAll(messages) } }
            .filter { it.isNotEmpty() }

    override fun getAdditionalChatHistory(): Single<List<ChatMessage>> =
        Single.create<List<ChatMessage>> { emitter ->
            chatService.getRecentChatMessages({ emitter.onSuccess(map(it)) }, { emitter.tryOnError(it) })
        }.doOnSuccess { messages ->
            synchronized(history) { history.addAll(0, messages) }
            listeners.forEach { it.onHistoryUpdated() }
        }

    override fun clearHistory() {
        synchronized(history) { history.clear() }
    }

    override fun attachChatHistoryUpdatedListener(listener: ChatHistoryUpdatedListener) {
        listeners.addIfAbsent(listener)
    }

    override fun detachChatHistoryUpdatedListener(listener: ChatHistoryUpdatedListener) {
        listeners.remove(listener)
    }

    private fun map(response: GetRecentChatMessagesResponse): List<ChatMessage> =
        response.chatHistoryItems?.let { chatMessageMapper.mapToChatMessages(it) } ?: emptyList()
}
