/*
 * Callback contract following a user chat message from queueing, to server receipt, to agent
 * delivery.
 */
package com.zennotor.vcc.android.components.chat.callbacks

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage

interface UserMessageSendingListener {

    fun onUserMessageAddedToQueue(chatMessage: ChatMessage)
    fun onUserChatMessageDeliveredToAgent(lastMessageExternalId: String)
    /**
     * Empty default body, so overriding is optional.
     */
    fun onUserMessageReceivedByTheServer(chatMessage: ChatMessage) { }
}
