/*
 * Holds the shared chat view state together with demo-only flags for the typing indicator and the
 * expanded file actions. Every interface property reads through to baseChatViewState, so copying
 * with a new base state updates all of them.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider

data class DemoChatViewState(
    val baseChatViewState: ChatViewState = ChatViewState(),
    val typingVisible: Boolean = false,
    val filesActionsExpanded: Boolean = false,
) : BaseChatViewState {
    /**
     * No value here is stored; each getter reads baseChatViewState at the time it is called.
     */
    override val consultantGuestName: String?
        get() = baseChatViewState.consultantGuestName
    override val noMoreHistoryToDownload: Boolean
        get() = baseChatViewState.noMoreHistoryToDownload
    override val requestingNewChatMsgs: Boolean
        get() = baseChatViewState.requestingNewChatMsgs
    override val sessionMode: SessionProvider.SessionMode
        get() = baseChatViewState.sessionMode
    override val uploadFileRequest: Boolean
        get() = baseChatViewState.uploadFileRequest
    override val isMessageSendingBlocked: Boolean
        get() = baseChatViewState.isMessageSendingBlocked
    override val isMessageTypingBlocked: Boolean
        get() = baseChatViewState.isMessageTypingBlocked
}
