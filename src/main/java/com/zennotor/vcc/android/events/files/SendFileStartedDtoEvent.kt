/*
 * Plain, non-data event wrapping a SendFileStartedDTO, so equality is by reference.
 */
package com.zennotor.vcc.android.events.files

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.rest.SendFileStartedDTO
import com.zennotor.vcc.shared.events.CallbackMetaData

/**
 * callbackMetaData and source are null when omitted.
 */
class SendFileStartedDtoEvent(
    val dto: SendFileStartedDTO,
    val callbackMetaData: CallbackMetaData? = null,
    val source: ChatMessageSource? = null
) {
}
