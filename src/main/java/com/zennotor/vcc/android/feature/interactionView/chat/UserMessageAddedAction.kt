/*
 * The customer's message has been queued. (an action of the chat screen)
 */
package com.zennotor.vcc.android.feature.interactionView.chat

object UserMessageAddedAction : ChatActionModel
