/*
 * Folds one presentation model event into the presentation view state and returns an updated copy
 * instead of changing the state passed in. The caller holds the current state and replaces it with
 * the result. Each model touches only the fields named in its branch, and every other field
 * carries over from the previous state.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation.mapper

import com.zennotor.vcc.android.feature.interactionView.presentation.Editor
import com.zennotor.vcc.android.feature.interactionView.presentation.FilesOpened
import com.zennotor.vcc.android.feature.interactionView.presentation.InteractionModel
import com.zennotor.vcc.android.feature.interactionView.presentation.Microphone
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationInitialModel
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationModel
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationViewState
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivedFile
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivedMessage
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivingFile
import com.zennotor.vcc.android.feature.interactionView.presentation.Speakerphone
import com.zennotor.vcc.android.feature.interactionView.presentation.UploadProcessed
import com.zennotor.vcc.android.feature.interactionView.presentation.UploadRequest

object BasePresentationModelToViewStateMapper {
    /**
     * Picks the branch by the runtime type of model. Toggle models supply their own flag, while
     * completion events force flags off. Any PresentationModel type not listed here throws
     * IllegalArgumentException, so a new subtype needs a branch here or must be handled before
     * this call.
     */
    fun map(
        currentViewState: PresentationViewState,
        model: PresentationModel
    ): PresentationViewState =
        when (model) {
            is Microphone -> currentViewState.copy(microphone = model.isEnabled)
            is Speakerphone -> currentViewState.copy(speakerphone = model.isEnabled)
            is UploadRequest -> currentViewState.copy(uploadRequest = model.isActive)
            is UploadProcessed -> currentViewState.copy(uploadRequest = false)
            is ReceivedMessage -> currentViewState.copy(receivedMessage = true)
            is ReceivingFile -> currentViewState.copy(receivingFile = model.isActive)
            is ReceivedFile -> currentViewState.copy(receivedFile = model.isActive)
            is FilesOpened -> currentViewState.copy(receivingFile = false, receivedFile = false)
            is Editor -> currentViewState.copy(toolMode = model.buttonsToolMode)
            is InteractionModel -> currentViewState.copy(interactionType = model.interactionType)
            is PresentationInitialModel -> {
                // Seeds several fields from a snapshot of the whole state. uploadRequest and
                // receivedFile are not in the snapshot, so they keep their current values.
                val interactionType = model.interactionType
                val microphone = model.microphone.isEnabled
                val speakerphone = model.speakerphone.isEnabled
                val receivedMessage = model.receivedMessage.isActive
                val receivingFile = model.receivingFile.isActive

                currentViewState.copy(
                    interactionType = interactionType,
                    microphone = microphone,
                    speakerphone = speakerphone,
                    receivedMessage = receivedMessage,
                    receivingFile = receivingFile,
                    toolMode = model.toolMode
                )
            }
            else -> throw IllegalArgumentException("PresentationModel unknown to model->VS mapper: $model")
        }
}
