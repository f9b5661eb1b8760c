/*
 * Defines the chat presenter contract: the user-event handlers a chat screen calls, on top of the
 * base MVP presenter typed with the chat view, state, interactor and model. Concrete subclasses
 * supply every handler.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.presenter

import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.interactionView.chat.BaseChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.ChatModel
import com.zennotor.vcc.android.feature.interactionView.chat.ChatView
import com.zennotor.vcc.android.feature.interactionView.chat.ChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.ChatInteractor
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.shared.business.file.model.PelviTorFile

abstract class ChatPresenter : BaseMvpPresenter<ChatView, BaseChatViewState, ChatInteractor, ChatModel>() {

    abstract fun sendMessage(text: String)
    abstract fun requestChatHistory()
    abstract fun onMessageInputChanged(input: CharSequence?)
    abstract fun onFileClicked(file: PelviTorFile)
    abstract fun onTakePhotoClicked()
    abstract fun onPickFileFromStorageClicked()
    abstract fun onOpenExchangedFiles()
    abstract fun isLastListItemsInvisible(isInvisible: Boolean)
    abstract fun onExitButtonClicked()
    abstract fun onBackButtonClicked()
    abstract fun onRichContentClicked(content: RichContentElement)

    /**
     * The declared type is the base state, but the initial value is a ChatViewState.
     * PelvitorChatPresenter casts it back to ChatViewState when mapping, so any state assigned
     * here must stay a ChatViewState.
     */
    override var viewState: BaseChatViewState = ChatViewState()
}
