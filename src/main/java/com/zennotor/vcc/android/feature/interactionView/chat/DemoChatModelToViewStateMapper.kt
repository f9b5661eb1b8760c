/*
 * Folds one chat model into the demo view state and returns the new state. Most models only update
 * the wrapped base state, through BaseChatModelToViewStateMapper. An UploadRequestModel also sets
 * filesActionsExpanded from its isActive flag, and an UploadRequestNotificationModel leaves the
 * state as it was.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.feature.interactionView.chat.mapper.BaseChatModelToViewStateMapper

object DemoChatModelToViewStateMapper {

    fun map(currentViewState: DemoChatViewState, model: ChatModel): DemoChatViewState {
        var viewState = currentViewState

        // For example, UploadRequestModel with isActive = true maps the base state and sets
        // filesActionsExpanded = true.
        when (model) {
            is ChatInitialModel -> viewState = viewState.copy(baseChatViewState = BaseChatModelToViewStateMapper.map(viewState.baseChatViewState, model))

            is UploadRequestModel -> viewState = viewState.copy(
                baseChatViewState = BaseChatModelToViewStateMapper.map(viewState.baseChatViewState, model),
                filesActionsExpanded = model.isActive
            )

            is UploadRequestNotificationModel -> {
                // no changes in view state
            }

            else -> viewState = viewState.copy(baseChatViewState = BaseChatModelToViewStateMapper.map(viewState.baseChatViewState, model))
        }

        return viewState
    }
}
