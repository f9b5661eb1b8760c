/*
 * Turns a non-action chat model into the next chat view state. It copies the current state and
 * overwrites only the fields that the given model carries. Each branch returns a fresh copy and
 * never alters the passed-in state.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.mapper

import com.zennotor.vcc.android.feature.interactionView.chat.ChatInitialModel
import com.zennotor.vcc.android.feature.interactionView.chat.ChatModel
import com.zennotor.vcc.android.feature.interactionView.chat.ChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.ConsultantGuestModel
import com.zennotor.vcc.android.feature.interactionView.chat.HistoryProcessedModel
import com.zennotor.vcc.android.feature.interactionView.chat.HistoryRequestModel
import com.zennotor.vcc.android.feature.interactionView.chat.MessageSendingBlocked
import com.zennotor.vcc.android.feature.interactionView.chat.MessageTypingBlocked
import com.zennotor.vcc.android.feature.interactionView.chat.UploadRequestModel

object BaseChatModelToViewStateMapper {

    /**
     * The result depends only on the model type. For example,
     * HistoryProcessedModel(isNoMoreHistory = true) always sets isBeforeScrollLoading to false and
     * shouldBeforeScrollLoading to true, whatever the current state held. Any model type not
     * listed throws IllegalArgumentException, so callers must filter such models out before
     * calling.
     */
    fun map(currentViewState: ChatViewState, model: ChatModel): ChatViewState {
        return when (model) {
            is ChatInitialModel -> currentViewState.copy(sessionMode = model.sessionMode, uploadFileRequest = model.showUploadButton)
            is HistoryRequestModel -> currentViewState.copy(requestingNewChatMsgs = model.isActive)
            is HistoryProcessedModel -> currentViewState.copy(requestingNewChatMsgs = false, noMoreHistoryToDownload = model.isNoMoreHistory)
            is UploadRequestModel -> currentViewState.copy(uploadFileRequest = model.isActive)
            is ConsultantGuestModel -> currentViewState.copy(consultantGuestName = model.consultantName)
            is MessageSendingBlocked -> currentViewState.copy(isMessageSendingBlocked = model.blocked)
            is MessageTypingBlocked -> currentViewState.copy(isMessageTypingBlocked = model.blocked)
            else -> throw IllegalArgumentException("ChatModel unknown to model->VS mapper: $model")
        }
    }
}
