/*
 * Told when the customer's side adds a system notice to the chat or removes one.
 */
package com.zennotor.vcc.android.components.chat.callbacks

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage

interface SystemMessageListener {
    fun onSystemMessageAdded(message: ChatMessage)

    fun onSystemMessageRemoved(chatMessage: ChatMessage?) {}
}
