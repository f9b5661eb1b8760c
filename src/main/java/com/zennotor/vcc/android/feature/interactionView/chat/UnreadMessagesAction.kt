/*
 * The chat has messages the customer has not read. (an action of the chat screen)
 */
package com.zennotor.vcc.android.feature.interactionView.chat

object UnreadMessagesAction : ChatActionModel
