/*
 * A chat model that is a one-off action for the chat screen rather than a state.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

interface ChatActionModel : ChatModel
