/*
 * Told of each chat message the consultant sends.
 */
package com.zennotor.vcc.android.components.chat.callbacks

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage

interface ConsultantMessagesListener {
    fun onConsultantChatMessageReceived(message: ChatMessage)
}
