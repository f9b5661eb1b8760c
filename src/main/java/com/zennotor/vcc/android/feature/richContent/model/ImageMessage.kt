/*
 * Chat message wrapper for image rich content. It reuses a ChatMessage's author, text, time, ids
 * and history flag and sets the source to RichContent.
 */
package com.zennotor.vcc.android.feature.richContent.model

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.rest.ImageRichContent

class ImageMessage(chatMessage: ChatMessage) : RichContentGeneralMessage(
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
     * Stays null until a parsed image payload is set; toString prints it either way.
     */
    var richContent: ImageRichContent? = null

    override fun toString(): String {
        return super.toString() + ", richContent: " + richContent
    }
}
