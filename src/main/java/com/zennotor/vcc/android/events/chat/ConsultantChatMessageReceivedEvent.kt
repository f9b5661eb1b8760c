/*
 * Published when the consultant's chat message arrives: the message and the callback's metadata
 * (its sender among them).
 */
package com.zennotor.vcc.android.events.chat

import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.shared.events.CallbackMetaData

data class ConsultantChatMessageReceivedEvent(val message: ChatMessageDto, val callbackMetaData: CallbackMetaData)
