/*
 * Published when the consultant has received the customer's messages, up to the one the request
 * names.
 */
package com.zennotor.vcc.android.events.chat

import com.zennotor.vcc.android.rest.ChatMessageReadRequest

data class ChatMessageDeliveredToAgentEvent(val dto: ChatMessageReadRequest)
