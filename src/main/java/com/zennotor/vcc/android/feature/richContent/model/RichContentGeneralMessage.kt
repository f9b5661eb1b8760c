/*
 * A chat message carrying rich content (buttons, a carousel, an image, quick replies): a chat
 * message of its own kind, built from the consultant's message it arrived in.
 */
package com.zennotor.vcc.android.feature.richContent.model

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import java.util.Date

open class RichContentGeneralMessage(
    author: String?,
    text: String?,
    time: Date?,
    messageNotDelivered: Boolean,
    source: ChatMessageSource?,
    delivered: Boolean,
    chatMessageId: Long,
    isHistorical: Boolean,
    externalId: String?,
    partyPublicId: String?
) : ChatMessage(author, text, time, messageNotDelivered, source, delivered, chatMessageId, isHistorical, externalId, partyPublicId)
