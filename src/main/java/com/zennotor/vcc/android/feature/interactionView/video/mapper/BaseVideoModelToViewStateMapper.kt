/*
 * Folds one incoming video model into the screen's view state. Each branch copies the current
 * state and changes only the fields that model carries, so every other field keeps its previous
 * value. The initial model sets the device and notification flags together, and a guest presence
 * change is turned into a join or left state. A model type without a branch is rejected with an
 * exception instead of being ignored.
 */
package com.zennotor.vcc.android.feature.interactionView.video.mapper

import timber.log.Timber
import com.zennotor.vcc.android.feature.interactionView.video.Camera
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantGuestState
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantGuestStateChange
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantGuestView
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantView
import com.zennotor.vcc.android.feature.interactionView.video.FilesOpened
import com.zennotor.vcc.android.feature.interactionView.video.Microphone
import com.zennotor.vcc.android.feature.interactionView.video.PreviewMaximized
import com.zennotor.vcc.android.feature.interactionView.video.ReceivedFile
import com.zennotor.vcc.android.feature.interactionView.video.ReceivedMessage
import com.zennotor.vcc.android.feature.interactionView.video.ReceivingFile
import com.zennotor.vcc.android.feature.interactionView.video.Speakerphone
import com.zennotor.vcc.android.feature.interactionView.video.UploadRequestNotification
import com.zennotor.vcc.android.feature.interactionView.video.VideoInitialModel
import com.zennotor.vcc.android.feature.interactionView.video.VideoModel
import com.zennotor.vcc.android.feature.interactionView.video.VideoViewState

object BaseVideoModelToViewStateMapper {
	/**
	 * Pure function: the result depends only on the two arguments, and the old state object is
	 * never changed because data class copy returns a new instance.
	 */
	fun map(currentViewState: VideoViewState, model: VideoModel): VideoViewState {
		Timber.d("map: $model with currentViewState:$currentViewState")
		// The branch is chosen by the runtime type of the model, for example a Camera with
		// isEnabled false gives a copy with only isCameraEnabled set to false.
		val newState: VideoViewState = when (model) {
			is Microphone -> currentViewState.copy(microphoneEnabled = model.isEnabled)
			is Speakerphone -> currentViewState.copy(speakerphoneEnabled = model.isEnabled)
			is Camera -> currentViewState.copy(cameraEnabled = model.isEnabled)
			is UploadRequestNotification -> currentViewState.copy(uploadRequestNotification = model.isActive)
			is ReceivedMessage -> currentViewState.copy(newChatMessage = model.isActive)
			is ReceivingFile -> currentViewState.copy(newFileReceiving = model.isActive)
			is ReceivedFile -> currentViewState.copy(newFileReceived = model.isActive)
			is FilesOpened -> currentViewState.copy(newFileReceiving = false,
					newFileReceived = false)
			is ConsultantView -> currentViewState.copy(consultantHostViewVisible = model.isActive, consultantHostName = model.consultantName)
			is ConsultantGuestView -> currentViewState.copy(consultantGuestViewVisible = model.isActive)
			is PreviewMaximized -> currentViewState.copy(previewMaximized = model.isMaximized)
			is VideoInitialModel -> with(model) {
				// Only these six flags are reset here, so fileReceivedNotificationActive, the
				// consultant and guest fields and previewIsMaximized keep their values from the
				// current state.
				currentViewState.copy(microphoneEnabled = microphone.isEnabled,
						speakerphoneEnabled = speakerphone.isEnabled,
						cameraEnabled = camera.isEnabled,
						newChatMessage = receivedMessage.isActive,
						newFileReceiving = receivingFile.isActive,
						uploadRequestNotification = uploadRequestNotification.isActive)
			}
			is ConsultantGuestStateChange -> currentViewState.copy(consultantGuestState = when (model.present) {
				// A present flag of true maps to JOIN and false maps to LEFT, and the guest name
				// is stored with it in the same copy.
				true -> ConsultantGuestState.JOIN
				false -> ConsultantGuestState.LEFT
			}, consultantGuestName = model.consultantGuestName)
			else -> throw IllegalArgumentException("VideoModel unknown to model->VS mapper: $model")
		}
		// Logging both before and after the change lets the log show each model next to the state
		// it produced.
		Timber.d("map: $model with currentViewState changed to:$newState")
		return newState
	}
}
