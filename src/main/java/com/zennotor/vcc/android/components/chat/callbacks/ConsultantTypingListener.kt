/*
 * Told when the consultant starts or stops typing; message is the chat's typing indicator row.
 */
package com.zennotor.vcc.android.components.chat.callbacks

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage

interface ConsultantTypingListener {
    fun onConsultantTypingStatusReceived(message: ChatMessage, typing: Boolean)
}
