/*
 * Decides whether two chat messages count as the same message, given equal text.
 */
package com.zennotor.vcc.android.components.chat.list

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource

/**
 * The check is receiver-first and not symmetric: a ClientGhost receiver matches a Client argument
 * with the same text at any time, but swapped the result is always false, since the last branch
 * excludes a ClientGhost argument. Client, Consultant and SystemInformation pairs otherwise need
 * equal time, and the last branch needs both authors empty and a non-null, equal externalId.
 */
fun ChatMessage.chatMessageEquality(compareTo: ChatMessage): Boolean {
    return text == compareTo.text && (
            (compareTo.source == ChatMessageSource.Client
                    && (source == ChatMessageSource.ClientGhost || (source == ChatMessageSource.Client && time == compareTo.time))) ||
                    (source == ChatMessageSource.Consultant && compareTo.source == ChatMessageSource.Consultant && time == compareTo.time) ||
                    (source == ChatMessageSource.SystemInformation && compareTo.source == ChatMessageSource.SystemInformation && time == compareTo.time) ||
                    (
                            (compareTo.author.isNullOrEmpty() && author.isNullOrEmpty())
                                    && compareTo.source != ChatMessageSource.ChatSurvey && compareTo.source != ChatMessageSource.ClientGhost
                                    && compareTo.source != ChatMessageSource.DateSeparator
                                    && (externalId != null && compareTo.externalId == externalId)
                            )
            )
}
