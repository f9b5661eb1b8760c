/*
 * Turns an unread-message count into a chat history package, fetching history through the subclass
 * and falling back to its legacy fetch when that fails.
 */
package com.zennotor.vcc.android.components.chat.history

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import com.zennotor.vcc.android.rest.GetRecentChatMessagesResponse

abstract class InitialChatHistoryTransformer : SingleTransformer<Int, ChatPackage> {

    private var unreadMessages = 0

    override fun apply(upstream: Single<Int>): SingleSource<ChatPackage> {
        return upstream
            .doOnSuccess {
                unreadMessages = it
            }
            .flatMap { count ->
                getChatHistory(count)
            }
            .onErrorResumeNext(getLegacyChatHistory())
            .map {
                ChatPackage(it, unreadMessages)
            }
    }

    abstract fun getChatHistory(unreadMessagesCount: Int): Single<GetRecentChatMessagesResponse>
    abstract fun getLegacyChatHistory(): Single<GetRecentChatMessagesResponse>
}
