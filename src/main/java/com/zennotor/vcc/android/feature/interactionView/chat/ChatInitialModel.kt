package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider

/**
 * Contains chat info in interaction initial state. Can be used to update /initialize ui view.
 *
 * @property showUploadButton Indicates whether upload button is supported.
 * @property sessionMode Current session mode.
 */
data class ChatInitialModel(
    val showUploadButton: Boolean,
    val sessionMode: SessionProvider.SessionMode
) : ChatModel
