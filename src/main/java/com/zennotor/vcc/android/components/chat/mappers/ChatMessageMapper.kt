/*
 * Declares the contract for turning chat DTOs into ChatMessage objects for display, whether they
 * are live messages, stored history items or typing previews.
 */
package com.zennotor.vcc.android.components.chat.mappers

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.rest.ChatHistoryItemDto
import com.zennotor.vcc.android.rest.ChatMessageDto

interface ChatMessageMapper {
    /**
     * delivered defaults to true and partyPublicId to null, so callers need to pass only the DTO,
     * the author name and the source.
     */
    fun mapToChatMessage(chatMessageDto: ChatMessageDto, authorDisplayName: String?, source: ChatMessageSource, delivered: Boolean = true, partyPublicId: String? = null): ChatMessage
    fun mapToChatMessages(chatHistoryItems: Array<ChatHistoryItemDto>): List<ChatMessage>
    fun mapToTypingMessage(chatMessageDto: ChatMessageDto, authorDisplayName: String, source: ChatMessageSource, delivered: Boolean = true): ChatMessage
}
