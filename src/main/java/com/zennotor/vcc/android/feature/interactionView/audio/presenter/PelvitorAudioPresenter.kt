/*
 * Drives the audio call screen: taps on the view are forwarded as commands to the interactor, and
 * models coming back become view state or direct view calls. The interactor starts when a view
 * attaches and stops when it detaches. getInitialModel snapshots the interactor's current states
 * for the first view state. Action models bypass the mapper and leave the state unchanged, while
 * all other models go through BaseAudioModelToViewStateMapper.
 */
package com.zennotor.vcc.android.feature.interactionView.audio.presenter

import javax.inject.Inject
import timber.log.Timber
import com.zennotor.vcc.android.feature.interactionView.audio.AudioActionModel
import com.zennotor.vcc.android.feature.interactionView.audio.AudioInitialModel
import com.zennotor.vcc.android.feature.interactionView.audio.AudioInteractor
import com.zennotor.vcc.android.feature.interactionView.audio.AudioModel
import com.zennotor.vcc.android.feature.interactionView.audio.AudioView
import com.zennotor.vcc.android.feature.interactionView.audio.AudioViewState
import com.zennotor.vcc.android.feature.interactionView.audio.BaseAudioViewState
import com.zennotor.vcc.android.feature.interactionView.audio.ConsultantInfoUpdateAction
import com.zennotor.vcc.android.feature.interactionView.audio.UpdateTimerAction
import com.zennotor.vcc.android.feature.interactionView.audio.mappers.BaseAudioModelToViewStateMapper
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.parseCallDuration

open class PelvitorAudioPresenter @Inject constructor(
    override val interactor: AudioInteractor,
) : AudioPresenter() {

    override fun onBackButtonClicked() {
        interactor.returnToInteraction()
    }

    override fun onChangeSpeakerOutput() {
        interactor.changeSpeakerOutput()
    }

    override fun onEndCall() {
        interactor.endCall()
    }

    override fun onOpenExchangedFiles() {
        // Requests all exchanged files rather than a filtered subset.
        interactor.openExchangedFiles(ShowExchangedFiles.ALL)
    }

    override fun onPickFileFromStorage() {
        interactor.pickFileFromStorage()
    }

    override fun onTakePhoto() {
        interactor.takePhoto()
    }

    override fun onToggleChat() {
        interactor.toggleChat()
    }

    override fun onToggleMicrophone() {
        interactor.toggleMicrophone()
    }

    /**
     * Handles one-off view updates that are not kept in view state; the view calls are skipped
     * when no view is attached.
     */
    open fun processAction(model: AudioActionModel) {
        when (model) {
            is UpdateTimerAction -> {
                view?.onTimerUpdated(model.durationS.parseCallDuration())
            }
            is ConsultantInfoUpdateAction -> {
                view?.onChangeConsultantInfo(model.name, model.title)
            }
        }
    }

    override val initialModel: AudioModel get() =
        AudioInitialModel(
            microphone = interactor.microphoneState,
            speakerphone = interactor.speakerphoneState,
            consultantHostAvatarData = interactor.consultantHostAvatarData,
            consultantGuestAvatarData = interactor.consultantGuestAvatarData,
            receivedMessage = interactor.receivedMessageState,
            receivingFile = interactor.receivingFileState,
            uploadRequestNotification = interactor.uploadRequestNotificationState)

    /**
     * The base attach runs first and the interactor starts afterwards. On detach the order is
     * reversed, so the interactor stops before the base detach.
     */
    override fun onAttached(view: AudioView) {
        super.onAttached(view)
        interactor.start()

        Timber.d("onAttached: $interactor")
    }

    override fun onDetached(view: AudioView) {
        interactor.stop()

        Timber.d("onDetached: $interactor")

        super.onDetached(view)
    }

    /**
     * Action models trigger side effects and return the unchanged viewState. Any other model is
     * mapped, which requires viewState to be an AudioViewState because the cast throws otherwise.
     */
    override fun processModel(model: AudioModel): BaseAudioViewState =
        if (model is AudioActionModel)
        {
            processAction(model)
            viewState
        }
        else
            BaseAudioModelToViewStateMapper.map(viewState as AudioViewState, model)
}
