/*
 * Turns each incoming audio model into a new audio view state. It copies the current state and
 * overwrites only the fields that model carries. Callers pass in the previous state and get back a
 * fresh copy, so state flows one way: model in, updated copy out. Any model type not matched here
 * makes the mapper throw, so each new non-action audio model needs its own branch.
 */
package com.zennotor.vcc.android.feature.interactionView.audio.mappers

import timber.log.Timber
import com.zennotor.vcc.android.feature.interactionView.audio.AudioInitialModel
import com.zennotor.vcc.android.feature.interactionView.audio.AudioModel
import com.zennotor.vcc.android.feature.interactionView.audio.AudioViewState
import com.zennotor.vcc.android.feature.interactionView.audio.ConferenceStarted
import com.zennotor.vcc.android.feature.interactionView.audio.ConsultantGuestAvatarUpdated
import com.zennotor.vcc.android.feature.interactionView.audio.ConsultantHostAvatarUpdated
import com.zennotor.vcc.android.feature.interactionView.audio.FilesOpened
import com.zennotor.vcc.android.feature.interactionView.audio.Microphone
import com.zennotor.vcc.android.feature.interactionView.audio.ReceivedFile
import com.zennotor.vcc.android.feature.interactionView.audio.ReceivedMessage
import com.zennotor.vcc.android.feature.interactionView.audio.ReceivingFile
import com.zennotor.vcc.android.feature.interactionView.audio.Speakerphone
import com.zennotor.vcc.android.feature.interactionView.audio.UploadRequestNotification

/**
 * Holds no fields, so separate calls cannot affect one another.
 */
internal object BaseAudioModelToViewStateMapper {

    /**
     * The incoming model and the resulting state are both logged, giving a before-and-after trace
     * for every update. Example: with the microphone off in currentViewState, a Microphone model
     * whose isEnabled is true yields a copy with isMicrophoneEnabled true and every other field
     * unchanged.
     */
    fun map(currentViewState: AudioViewState, model: AudioModel): AudioViewState {
        Timber.d("map: $model with currentViewState:$currentViewState")

        val newViewState =
            when (model) {
                is Microphone ->
                    with(currentViewState) {
                        // Only the microphone flag changes here; the speakerphone flag is set by
                        // its own branch.
                        copy(microphoneEnabled = model.isEnabled)
                    }
                is Speakerphone ->
                    with(currentViewState) {
                        copy(speakerphoneEnabled = model.isEnabled)
                    }
                is UploadRequestNotification ->
                    with(currentViewState) {
                        copy(
                            uploadRequestNotification = model.isActive,
                        )
                    }
                is ReceivedMessage ->
                    with(currentViewState) {
                        // The flag is set to true whatever the model holds, and nothing in this
                        // mapper clears it.
                        copy(newChatMessage = true)
                    }
                is FilesOpened ->
                    with(currentViewState) {
                        // Opening the files view clears the receiving and received indicators
                        // together.
                        copy(newFileReceiving = false, newFileReceived = false)
                    }
                is ReceivingFile ->
                    with(currentViewState) {
                        copy(newFileReceiving = model.isActive)
                    }
                is ReceivedFile ->
                    with(currentViewState) {
                        copy(newFileReceived = model.isActive)
                    }
                is AudioInitialModel ->
                    with(currentViewState) {
                        // Most fields are seeded from the initial snapshot, but receivedFileState,
                        // headerText and isConferenceStarted keep their values from
                        // currentViewState.
                        copy(
                            microphoneEnabled = model.microphone.isEnabled,
                            speakerphoneEnabled = model.speakerphone.isEnabled,
                            uploadRequestNotification = model.uploadRequestNotification.isActive,
                            avatarHostData = model.consultantHostAvatarData,
                            avatarGuestData = model.consultantGuestAvatarData,
                            newChatMessage = model.receivedMessage.isActive,
                            newFileReceiving = model.receivingFile.isActive,
                        )
                    }
                is ConsultantHostAvatarUpdated ->
                    with(currentViewState) {
                        copy(
                            avatarHostData = model.consultantHostAvatarData,
                        )
                    }
                is ConsultantGuestAvatarUpdated ->
                    with(currentViewState) {
                        copy(avatarGuestData = model.consultantGuestAvatarData)
                    }
                is ConferenceStarted ->
                    with(currentViewState) {
                        // The header text and the started flag change together, from one model.
                        copy(headerText = model.headerText, conferenceActive = model.isStarted)
                    }
                else -> throw IllegalArgumentException("AudioModel unknown to model->VS mapper: $model")
            }

        Timber.d("map: $model with currentViewState changed to:$newViewState")

        return newViewState
    }
}
