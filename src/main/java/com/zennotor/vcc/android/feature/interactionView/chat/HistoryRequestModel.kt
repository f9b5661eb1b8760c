/*
 * Model carrying whether a chat history request is active.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

data class HistoryRequestModel(val isActive: Boolean) : ChatModel
