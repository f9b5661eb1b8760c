/*
 * The consultant has received the customer's message. (an action of the chat screen)
 */
package com.zennotor.vcc.android.feature.interactionView.chat

object UserMessageReceivedByAgent : ChatActionModel
