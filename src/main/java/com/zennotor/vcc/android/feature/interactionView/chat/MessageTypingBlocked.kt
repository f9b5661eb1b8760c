/*
 * Holds one blocked flag as a ChatModel; it never equals a MessageSendingBlocked with the same
 * flag.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

data class MessageTypingBlocked(val blocked: Boolean) : ChatModel
