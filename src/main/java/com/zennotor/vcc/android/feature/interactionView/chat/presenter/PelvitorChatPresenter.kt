/*
 * Drives a live chat screen by forwarding user events to ChatInteractor and handling the models it
 * emits. Action models lead to direct view calls such as scrolling, notifications and info
 * updates, and leave the view state untouched. All other models are turned into a new state by
 * BaseChatModelToViewStateMapper. Interactor work runs only between attach and detach: it starts
 * after the base attach and stops before the base detach.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.presenter

import javax.inject.Inject
import timber.log.Timber
import com.zennotor.vcc.android.feature.interactionView.chat.AvatarChangedAction
import com.zennotor.vcc.android.feature.interactionView.chat.BaseChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.ChatActionModel
import com.zennotor.vcc.android.feature.interactionView.chat.ChatInitialModel
import com.zennotor.vcc.android.feature.interactionView.chat.ChatModel
import com.zennotor.vcc.android.feature.interactionView.chat.ChatView
import com.zennotor.vcc.android.feature.interactionView.chat.ChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.ConsultantInfoUpdateAction
import com.zennotor.vcc.android.feature.interactionView.chat.ConsultantMessageReceived
import com.zennotor.vcc.android.feature.interactionView.chat.ExternalTokenExpiredAction
import com.zennotor.vcc.android.feature.interactionView.chat.FileDownloadStartedAction
import com.zennotor.vcc.android.feature.interactionView.chat.FileUploadStartedAction
import com.zennotor.vcc.android.feature.interactionView.chat.LastReadMessagePosition
import com.zennotor.vcc.android.feature.interactionView.chat.LinkPreviewUpdated
import com.zennotor.vcc.android.feature.interactionView.chat.NewMessageAction
import com.zennotor.vcc.android.feature.interactionView.chat.SystemMessageSentAction
import com.zennotor.vcc.android.feature.interactionView.chat.TypingAction
import com.zennotor.vcc.android.feature.interactionView.chat.UnreadMessagesAction
import com.zennotor.vcc.android.feature.interactionView.chat.UserMessageAddedAction
import com.zennotor.vcc.android.feature.interactionView.chat.UserMessageReceivedByAgent
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.ChatInteractor
import com.zennotor.vcc.android.feature.interactionView.chat.mapper.BaseChatModelToViewStateMapper
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.shared.business.file.model.PelviTorFile

open class PelvitorChatPresenter @Inject constructor(override val interactor: ChatInteractor) : ChatPresenter() {

    /**
     * The mapper copies these values into uploadButtonVisible and sessionMode on the first state.
     */
    override val initialModel: ChatModel get() = ChatInitialModel(interactor.isUploadAvailable(), interactor.chatMode)

    override fun onAttached(view: ChatView) {
        Timber.d("onAttached")
        super.onAttached(view)
        interactor.start()
    }

    override fun onDetached(view: ChatView) {
        Timber.d("onDetached")
        interactor.stop()
        super.onDetached(view)
    }

    override fun requestChatHistory() {
        interactor.downloadHistory()
    }

    override fun sendMessage(text: String) {
        interactor.sendMessage(text)
    }

    override fun onMessageInputChanged(input: CharSequence?) {
        interactor.messageInputChanged(input)
    }

    override fun onFileClicked(file: PelviTorFile) {
        interactor.fileClicked(file)
    }

    override fun onTakePhotoClicked() {
        interactor.takePhoto()
    }

    override fun onPickFileFromStorageClicked() {
        interactor.pickFileFromStorage()
    }

    override fun onOpenExchangedFiles() {
        interactor.openExchangedFiles(showExchangedFiles = ShowExchangedFiles.ALL)
    }

    /**
     * Nothing reaches the interactor here. A true value shows the scroll button, and false hides
     * it.
     */
    override fun isLastListItemsInvisible(isInvisible: Boolean) {
        view?.showScrollButton(isInvisible)
    }

    override fun onExitButtonClicked() {
        interactor.exitClicked()
    }

    override fun onBackButtonClicked() {
        interactor.backClicked()
    }

    override fun onRichContentClicked(content: RichContentElement) {
        interactor.onRichContentClicked(content)
    }

    /**
     * For an action, the same viewState object is returned, so the state changes only for mapped
     * models. The cast assumes the state is still a ChatViewState.
     */
    override fun processModel(model: ChatModel): BaseChatViewState {
        return if (model is ChatActionModel) {
            processAction(model)
            viewState
        } else {
            BaseChatModelToViewStateMapper.map(viewState as ChatViewState, model)
        }
    }

    /**
     * Scrolls only when the sent message is the last one shown. With no view attached, the
     * comparison is false and nothing happens.
     */
    private fun onSystemMessageSent(model: SystemMessageSentAction) {
        if (view?.isLastMessage(model.message) == true) {
            view?.scrollToBottom()
        }
    }

    /**
     * Scrolls when the user is already at the bottom or the scroll button is hidden. For example,
     * if the last message is off screen and the button is visible, the button gets a notification
     * instead. With no view, both tests fail, and the else branch's safe call does nothing.
     */
    private fun onNewMessage() {
        if (view?.isLastMessageVisible() == true || view?.isScrollButtonVisible() == false) {
            view?.scrollToBottom()
        } else {
            view?.showScrollButtonNotification()
        }
    }

    /**
     * Uses the same test as onNewMessage but has no notification fallback. A user reading older
     * messages is left where they are.
     */
    private fun onUserMessageAdded() {
        if (view?.isLastMessageVisible() == true || view?.isScrollButtonVisible() == false) {
            view?.scrollToBottom()
        }
    }

    private fun onFileDownloadStarted(model: FileDownloadStartedAction) {
        // Downloads started for history items return early, so loading history never scrolls or
        // notifies.
        if (model.isHistorical) {
            return
        }

        if (view?.isLastMessageVisible() == true || view?.isScrollButtonVisible() == false) {
            view?.scrollToBottom()
        } else {
            view?.showScrollButtonNotification()
        }
    }

    /**
     * Hides the upload button directly on the view, while the view state's uploadButtonVisible
     * keeps its previous value.
     */
    private fun onFileUploadStarted() {
        view?.showUploadButton(false)
        view?.scrollToBottom()
    }

    private fun onConsultantInfoUpdateAction(model: ConsultantInfoUpdateAction) {
        view?.onChangeConsultantInfo(model.name, model.title)
    }

    /**
     * The method is open so subclasses can extend action handling. Action types not listed in the
     * when have no effect.
     */
    open fun processAction(model: ChatActionModel) {
        when (model) {
            is SystemMessageSentAction -> onSystemMessageSent(model)
            is NewMessageAction, is UnreadMessagesAction, is ConsultantMessageReceived -> onNewMessage()
            is UserMessageAddedAction, is UserMessageReceivedByAgent -> onUserMessageAdded()
            is FileDownloadStartedAction -> onFileDownloadStarted(model)
            is FileUploadStartedAction -> onFileUploadStarted()
            is ConsultantInfoUpdateAction -> onConsultantInfoUpdateAction(model)
            is LastReadMessagePosition -> {
                view?.lastReadMessagePosition(model.position)
            }
            is LinkPreviewUpdated -> view?.onLinkPreviewUpdated()
            is TypingAction -> view?.onTyping(model)
            is AvatarChangedAction -> view?.onAvatarChanged(model.avatarData)
            is ExternalTokenExpiredAction -> view?.onExternalTokenExpired()
        }
    }
}
