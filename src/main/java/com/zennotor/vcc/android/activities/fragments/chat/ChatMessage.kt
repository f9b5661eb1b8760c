/*
 * A concrete chat message that only adds welcome-message detection; every constructor forwards
 * unchanged to BaseChatMessage.
 */
package com.zennotor.vcc.android.activities.fragments.chat

import java.util.Date

open class ChatMessage : BaseChatMessage {
    /**
     * && binds tighter than ||, so this is true for SystemInformation with an empty author, or for
     * Consultant with author exactly "SYSTEM". For example, a SystemInformation message by
     * "SYSTEM" is not a welcome message.
     */
    override fun isWelcomeMessage() = source == ChatMessageSource.SystemInformation && author.isEmpty() || source == ChatMessageSource.Consultant && author == "SYSTEM"

    constructor(author: String?, text: String?, time: Date?, messageNotDelivered: Boolean, source: ChatMessageSource?)
            : super(author, text, time, messageNotDelivered, source)

    constructor(author: String?, text: String?, time: Date?, messageNotDelivered: Boolean, source: ChatMessageSource?, delivered: Boolean, chatMessageId: Long, isHistorical: Boolean, externalId: String?, partyPublicId: String?)
            : super(author, text, time, messageNotDelivered, source, delivered, chatMessageId, isHistorical, externalId, partyPublicId)

    /**
     * Builds a message from only a date and source, with text defaulting to null.
     */
    constructor(date: Date, source: ChatMessageSource, text: String? = null)
            : super(date, source, text)

    constructor(author: String?, text: String?, time: Date?, messageNotDelivered: Boolean, source: ChatMessageSource?, delivered: Boolean, externalId: String?, partyPublicId: String?)
            : super(author, text, time, messageNotDelivered, source, delivered, externalId, partyPublicId)
}
