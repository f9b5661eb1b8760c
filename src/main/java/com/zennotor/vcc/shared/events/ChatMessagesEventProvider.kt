package com.zennotor.vcc.shared.events

import io.reactivex.Observable
import com.zennotor.vcc.android.events.chat.ChatMessageDeliveredToAgentEvent
import com.zennotor.vcc.android.events.chat.ConsultantChatMessageReceivedEvent
import com.zennotor.vcc.android.events.chat.ConsultantTypingEvent

interface ChatMessagesEventProvider {
    val consultantTypingStream: Observable<ConsultantTypingEvent>
    val consultantChatMessageReceivedStream: Observable<ConsultantChatMessageReceivedEvent>
    val chatMessageDeliveredToAgentStream: Observable<ChatMessageDeliveredToAgentEvent>
}
