/*
 * Drives the presentation screen. Button handlers pass straight through to the injected
 * interactor, and models coming back are turned into view state. Plain state models go through the
 * shared mapper, while action models trigger one-off view calls and leave the state alone. The
 * interactor starts after the view attaches and stops before it detaches, so its work runs only
 * while a view exists.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation.presenter

import javax.inject.Inject
import com.zennotor.vcc.android.feature.interactionView.parseCallDuration
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.presentation.ConsultantInfoUpdateAction
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationActionModel
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationInitialModel
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationModel
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationView
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationViewState
import com.zennotor.vcc.android.feature.interactionView.presentation.UpdateTimerAction
import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.PresentationInteractor
import com.zennotor.vcc.android.feature.interactionView.presentation.mapper.BasePresentationModelToViewStateMapper

open class PelvitorPresentationPresenter @Inject constructor(override val interactor: PresentationInteractor) :
    PresentationPresenter() {

    /**
     * This is a getter, so every read builds a fresh snapshot from the interactor's current values
     * rather than reusing the state seen at construction.
     */
    override val initialModel: PresentationModel
        get() = PresentationInitialModel(
            interactor.interactionType,
            interactor.microphoneState,
            interactor.speakerphoneState,
            interactor.receivedMessageState,
            interactor.receivingFileState,
            interactor.getToolMode()
        )

    /**
     * The base attachment runs first so the view is in place before the interactor starts
     * producing models.
     */
    override fun onAttached(view: PresentationView) {
        super.onAttached(view)
        interactor.start()
    }

    /**
     * This is the reverse of onAttached: the interactor stops while the view is still attached,
     * and then the base class detaches it.
     */
    override fun onDetached(view: PresentationView) {
        interactor.stop()
        super.onDetached(view)
    }

    /**
     * Actions such as timer ticks are side effects only, so the current viewState comes back
     * unchanged. Every other model is merged into it by the mapper.
     */
    override fun processModel(model: PresentationModel): PresentationViewState =
        if (model is PresentationActionModel) {
            processAction(model)
            viewState
        } else {
            BasePresentationModelToViewStateMapper.map(viewState, model)
        }

    /**
     * The view is nullable, so with no view attached the call is skipped and the action is lost.
     * The method is open so subclasses can handle more action types.
     */
    open fun processAction(model: PresentationActionModel) {
        when (model) {
            is UpdateTimerAction -> view?.onTimerUpdated(model.durationS.parseCallDuration())
            is ConsultantInfoUpdateAction -> view?.onChangeConsultantInfo(name = model.name, title = model.title)
        }
    }

    override fun onTakePhoto() {
        interactor.takePhoto()
    }

    override fun onPickFileFromStorage() {
        interactor.pickFileFromStorage()
    }

    /**
     * This button always asks for the full list of exchanged files.
     */
    override fun onOpenExchangedFiles() {
        interactor.openExchangedFiles(ShowExchangedFiles.ALL)
    }

    override fun onArrowClicked() {
        interactor.onArrowClicked()
    }

    override fun onCursorClicked() {
        interactor.onCursorClicked()
    }

    override fun onHighlighterClicked() {
        interactor.onHighlighterClicked()
    }

    override fun onEraserClicked() {
        interactor.onEraserClicked()
    }

    override fun onToggleChat() {
        interactor.toggleChat()
    }

    override fun onToggleMicrophone() {
        interactor.toggleMicrophone()
    }

    override fun onChangeSpeakerOutput() {
        interactor.changeSpeakerOutput()
    }

    override fun onEndCall() {
        interactor.endCall()
    }

    override fun onExitButtonClicked() {
        interactor.exitButtonClicked()
    }
}
