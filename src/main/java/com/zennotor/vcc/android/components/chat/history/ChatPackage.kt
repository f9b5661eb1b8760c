/*
 * Pairs the recent chat messages response with the unread count used to fetch it.
 */
package com.zennotor.vcc.android.components.chat.history

import com.zennotor.vcc.android.rest.GetRecentChatMessagesResponse

data class ChatPackage(
    val response: GetRecentChatMessagesResponse,
    val unreadMessagesCount: Int
)
