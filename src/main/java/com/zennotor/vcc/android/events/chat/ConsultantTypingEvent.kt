/*
 * Published when the consultant starts typing (with the message the typing row shows) or stops.
 */
package com.zennotor.vcc.android.events.chat

import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.shared.events.CallbackMetaData

data class ConsultantTypingEvent(val typing: Boolean, val message: ChatMessageDto, val callbackMetaData: CallbackMetaData)
