/*
 * Maps chat DTOs to ChatMessage objects and turns consultant messages that carry rich content into
 * specialised subclasses. Live messages and history items each build a base ChatMessage first.
 * They then pass through the private extendWithRichContent helper, which asks the injected
 * IRichContentParser for the content type and then for the typed payload parsed from the message
 * text. History messages also have their quick-reply and button messages marked as replied. Typing
 * previews skip the rich-content step entirely.
 */
package com.zennotor.vcc.android.components.chat.mappers

import javax.inject.Inject
import timber.log.Timber
import com.zennotor.vcc.android.activities.fragments.chat.BaseChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.feature.richContent.IRichContentParser
import com.zennotor.vcc.android.feature.richContent.model.ButtonsMessage
import com.zennotor.vcc.android.feature.richContent.model.CarouselMessage
import com.zennotor.vcc.android.feature.richContent.model.ImageMessage
import com.zennotor.vcc.android.feature.richContent.model.QuickReplyMessage
import com.zennotor.vcc.android.rest.ChatEntryType
import com.zennotor.vcc.android.rest.ChatHistoryItemDto
import com.zennotor.vcc.android.rest.ChatHistoryItemType
import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.android.rest.RichContentType

class PelvitorChatMessageMapper @Inject constructor(
    private val richContentParser: IRichContentParser
) : ChatMessageMapper {
    override fun mapToChatMessage(
        chatMessageDto: ChatMessageDto,
        authorDisplayName: String?,
        source: ChatMessageSource,
        delivered: Boolean,
        partyPublicId: String?
    ): ChatMessage {
        val message = ChatMessage(
            authorDisplayName,
            chatMessageDto.message,
            chatMessageDto.absoluteTime,
            chatMessageDto.messageNotDelivered,
            source,
            delivered,
            chatMessageDto.id,
            false,
            chatMessageDto.externalId,
            partyPublicId
        )

        // Rich-content handling applies only when the DTO type is ChatEntryType.RichContent; for
        // any other type the plain message is returned.
        return message.extendWithRichContent(chatMessageDto.type == ChatEntryType.RichContent)
    }

    override fun mapToChatMessages(chatHistoryItems: Array<ChatHistoryItemDto>): List<ChatMessage> {
        Timber.d("vcc: parsing historical messages. Historical messages length: " + chatHistoryItems.size)
        // Each history item is parsed, then zipped back with its DTO so that the item type can
        // decide rich-content handling. Both map and zip keep the order, so message i always
        // matches item i.
        return chatHistoryItems
            .map { BaseChatMessage.parse(it) }
            .zip(chatHistoryItems) { message, itemDto ->
                message.extendWithRichContent(isRichContent = itemDto.itemType == ChatHistoryItemType.RichContent)
            }
            .map { message ->
                when (message) {
                    is QuickReplyMessage -> {
                        // Quick replies and buttons coming from history are flagged as replied;
                        // messages built by mapToChatMessage never get this flag here.
                        message.apply { messageReplied = true }
                    }
                    is ButtonsMessage -> {
                        message.apply { messageReplied = true }
                    }
                    else -> {
                        message
                    }
                }
            }.also {
                if (chatHistoryItems.size != it.size) {
                    Timber.w("Parsing historical messages. SOME REMOVED")
                }
            }
    }

    /**
     * Builds a preview message with previewMessage set to true; its text is never checked for rich
     * content.
     */
    override fun mapToTypingMessage(
        chatMessageDto: ChatMessageDto,
        authorDisplayName: String,
        source: ChatMessageSource,
        delivered: Boolean
    ) = ChatMessage(
        authorDisplayName,
        chatMessageDto.message,
        chatMessageDto.absoluteTime,
        chatMessageDto.messageNotDelivered,
        source,
        delivered,
        chatMessageDto.externalId,
        null
    ).apply { previewMessage = true }

    private fun ChatMessage.extendWithRichContent(isRichContent: Boolean): ChatMessage {
        // Both conditions must hold, so a message flagged as rich content that is not from the
        // consultant is returned unchanged.
        if (isRichContent && isSourceConsultant) {
            // The parser reads the type from the message text, and the matching branch then parses
            // the same text again for that type's payload.
            val richContentType = richContentParser.parseRichContentType(text)
            // Unrecognised types fall through to else and return the original message without
            // wrapping it.
            return when (richContentType) {
                RichContentType.QuickReplies -> {
                    QuickReplyMessage(this).apply {
                        richContent = richContentParser.parseQuickReplyRichContent(text)
                    }
                }
                RichContentType.Image -> {
                    ImageMessage(this).apply {
                        richContent = richContentParser.parseImageRichContent(text)
                    }
                }
                RichContentType.Carousel -> {
                    CarouselMessage(this).apply {
                        richContent = richContentParser.parseCarouselRichContent(text)
                    }
                }
                RichContentType.Buttons -> {
                    ButtonsMessage(this).apply {
                        richContent = richContentParser.parseButtonsRichContent(text)
                    }
                }
                else -> this
            }
        } else {
            return this
        }
    }
}
