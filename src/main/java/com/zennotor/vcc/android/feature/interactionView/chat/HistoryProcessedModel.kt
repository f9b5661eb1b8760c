/*
 * Model signalling that history is processed and whether more remains.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

data class HistoryProcessedModel(val isNoMoreHistory: Boolean) : ChatModel
