/*
 * A new message is in the chat. (an action of the chat screen)
 */
package com.zennotor.vcc.android.feature.interactionView.chat

object NewMessageAction : ChatActionModel
