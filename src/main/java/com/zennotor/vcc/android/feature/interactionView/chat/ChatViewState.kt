/*
 * Holds the chat screen state, with every field defaulted so that an empty constructor gives the
 * initial state.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider

/**
 * The first three flags are var and can change in place; the others change only through copy.
 */
data class ChatViewState(
    override var requestingNewChatMsgs: Boolean = false,
    override var noMoreHistoryToDownload: Boolean = false,
    override var uploadFileRequest: Boolean = false,
    override val consultantGuestName: String? = null,
    override val isMessageSendingBlocked: Boolean = false,
    override val isMessageTypingBlocked: Boolean = false,
    override val sessionMode: SessionProvider.SessionMode = SessionProvider.SessionMode.CC.ChatWithCc
) : BaseChatViewState
