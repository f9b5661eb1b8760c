/*
 * Fetches the preview of the first link of a consultant's message (PelvitorChatLinkPreview).
 */
package com.zennotor.vcc.android.components.chat

import io.reactivex.Maybe
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage

interface ChatLinkPreviewRepository {
    fun getLinkPreview(chatMessage: ChatMessage): Maybe<ChatMessage>
}
