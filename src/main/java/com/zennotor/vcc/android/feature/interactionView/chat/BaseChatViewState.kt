/*
 * What every chat screen state shows (ChatViewState, DemoChatViewState): history paging, the
 * consultant's file request, the guest consultant's name, whether typing and sending are blocked,
 * and the session's mode.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider

interface BaseChatViewState : ViewState {
    val requestingNewChatMsgs: Boolean
    val noMoreHistoryToDownload: Boolean
    val uploadFileRequest: Boolean
    val consultantGuestName: String?
    val isMessageSendingBlocked: Boolean
    val isMessageTypingBlocked: Boolean
    val sessionMode: SessionProvider.SessionMode
}
