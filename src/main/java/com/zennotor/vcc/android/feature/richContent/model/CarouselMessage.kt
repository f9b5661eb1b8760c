/*
 * Chat message wrapper for carousel rich content, built from an existing ChatMessage whose fields
 * it copies, with the source fixed to RichContent.
 */
package com.zennotor.vcc.android.feature.richContent.model

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.rest.CarouselRichContent

class CarouselMessage(chatMessage: ChatMessage) : RichContentGeneralMessage(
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
     * Null until assigned; toString appends it after the base description.
     */
    var richContent: CarouselRichContent? = null

    override fun toString(): String {
        return super.toString() + ", richContent: " + richContent
    }
}
