/*
 * Chat message wrapper for quick-reply rich content. It copies a ChatMessage's fields into the
 * base rich-content message, forces the RichContent source, and holds the parsed replies.
 */
package com.zennotor.vcc.android.feature.richContent.model

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.rest.QuickReplyRichContent

class QuickReplyMessage(chatMessage: ChatMessage) : RichContentGeneralMessage(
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
     * Defaults to false on construction and is only read or written from outside this class.
     */
    var messageReplied: Boolean = false
    var richContent: QuickReplyRichContent? = null

    override fun toString(): String {
        return super.toString() + ", richContent: " + richContent
    }
}
