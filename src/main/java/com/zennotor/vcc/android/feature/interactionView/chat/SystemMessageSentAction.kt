/*
 * Carries one ChatMessage as a ChatActionModel, whose equality defers to the message's own equals.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage

data class SystemMessageSentAction(val message: ChatMessage) : ChatActionModel
