/*
 * Adds to the shared chat presenter a typing indicator, expandable file actions, and scrolling
 * when a new file download starts. Its view state is always a DemoChatViewState, which the casts
 * rely on. Action models are handled through processAction, and other models go through
 * DemoChatModelToViewStateMapper.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import javax.inject.Inject
import javax.inject.Singleton
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.PelvitorChatInteractor
import com.zennotor.vcc.android.feature.interactionView.chat.presenter.PelvitorChatPresenter

@Singleton
class DemoChatPresenter @Inject constructor(override val interactor: PelvitorChatInteractor) : PelvitorChatPresenter(interactor) {

    /**
     * Must remain a DemoChatViewState, because every cast below assumes it.
     */
    override var viewState: BaseChatViewState = DemoChatViewState()

    private fun onFileDownloadStarted(model: FileDownloadStartedAction) {
        // Historical downloads don't scroll, so loading older history leaves the user's position
        // where it is.
        if (!model.isHistorical) {
            view?.scrollToBottom()
        }
    }

    private fun onTypingAction(model: TypingAction) {
        // Only the typing flag changes; the base state and the file-actions flag are copied
        // unchanged.
        render((viewState as DemoChatViewState).copy(typingVisible = model.isTyping))
    }

    fun collapseFilesActions() {
        render((viewState as DemoChatViewState).copy(filesActionsExpanded = false))
    }

    fun expandFilesActions() {
        render((viewState as DemoChatViewState).copy(filesActionsExpanded = true))
    }

    override fun processAction(model: ChatActionModel) {
        when (model) {
            is TypingAction -> onTypingAction(model)
            is FileDownloadStartedAction -> onFileDownloadStarted(model)
            else -> super.processAction(model)

        }
    }

    override fun processModel(model: ChatModel): BaseChatViewState {
        val state = viewState as DemoChatViewState
        // Actions render or act on their own, so this branch returns whatever viewState is after
        // processAction instead of a mapped copy.
        return if (model is ChatActionModel) {
            processAction(model)
            viewState
        } else {
            DemoChatModelToViewStateMapper.map(state, model)
        }
    }
}
