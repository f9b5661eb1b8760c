/*
 * Chat message wrapper for buttons rich content. It copies identity, text, timing and history
 * fields from a ChatMessage, marks the source as RichContent, and carries the parsed payload.
 */
package com.zennotor.vcc.android.feature.richContent.model

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.rest.ButtonsRichContent

class ButtonsMessage(chatMessage: ChatMessage) : RichContentGeneralMessage(
    chatMessage.author,
    chatMessage.text,
    chatMessage.time,
    chatMessage.messageNotDelivered,
    ChatMessageSource.RichContent,
    true,
    chatMessage.chatMessageId,
    chatMessage.isHistorical,
    chatMessage.externalId,
    chatMessage.partyPublicId) {
    /**
     * Starts false for every new message; nothing in this class changes it.
     */
    var messageReplied: Boolean = false
    var richContent: ButtonsRichContent? = null

    override fun toString(): String {
        return super.toString() + ", richContent: " + richContent
    }
}
