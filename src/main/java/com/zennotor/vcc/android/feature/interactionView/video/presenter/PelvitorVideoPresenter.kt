/*
 * Connects the video screen to its interactor. User actions from the view go straight to the
 * interactor, and the interactor runs only while a view is attached. Incoming models are split.
 * Action models call view methods directly and leave the state as it is. All other models go
 * through the shared mapper to produce the next view state.
 */
package com.zennotor.vcc.android.feature.interactionView.video.presenter

import javax.inject.Inject
import com.zennotor.vcc.android.feature.interactionView.parseCallDuration
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.video.BaseVideoViewState
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantAvatarUpdated
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantInfoUpdateAction
import com.zennotor.vcc.android.feature.interactionView.video.UpdateTimerAction
import com.zennotor.vcc.android.feature.interactionView.video.VideoActionModel
import com.zennotor.vcc.android.feature.interactionView.video.VideoInitialModel
import com.zennotor.vcc.android.feature.interactionView.video.VideoModel
import com.zennotor.vcc.android.feature.interactionView.video.VideoView
import com.zennotor.vcc.android.feature.interactionView.video.VideoViewState
import com.zennotor.vcc.android.feature.interactionView.video.interactor.VideoInteractor
import com.zennotor.vcc.android.feature.interactionView.video.mapper.BaseVideoModelToViewStateMapper

open class PelvitorVideoPresenter @Inject constructor(
	override val interactor: VideoInteractor
) : VideoPresenter() {
	override fun onOpenExchangedFiles() {
		interactor.openExchangedFiles(ShowExchangedFiles.ALL)
	}

	override fun onAttached(view: VideoView) {
		// The base class attaches the view before the interactor starts, so models the interactor
		// emits right away can reach the view.
		super.onAttached(view)
		interactor.start()
	}

	override fun onDetached(view: VideoView) {
		// This runs in the reverse order of attach, so the interactor stops before the view is
		// removed.
		interactor.stop()
		super.onDetached(view)
	}

	override val initialModel: VideoModel
		get() = with(interactor) {
			VideoInitialModel(microphone = microphoneState,
					speakerphone = speakerphoneState,
					camera = cameraState,
					receivedMessage = receivedMessageState,
					receivingFile = receivingFileState,
					uploadRequestNotification = uploadRequestNotificationState)
		}

	override fun processModel(model: VideoModel): BaseVideoViewState {
		// Action models are one-off events for the view, so the same viewState object is returned
		// unchanged.
		if (model is VideoActionModel) {
			processAction(model)
			return viewState
		}
		// The cast requires viewState to be a VideoViewState, and any other BaseVideoViewState
		// subtype would throw ClassCastException here.
		return BaseVideoModelToViewStateMapper.map(viewState as VideoViewState, model)
	}

	fun processAction(model: VideoActionModel) {
		when (model) {
			is UpdateTimerAction -> {
				// The view is optional, so updates that arrive while no view is attached are
				// dropped.
				view?.onTimerUpdated(model.durationS.parseCallDuration())
			}
			is ConsultantAvatarUpdated -> if (model.avatarData != null) {
				view?.onAvatarChanged(model.avatarType, model.avatarData)
			}
			is ConsultantInfoUpdateAction -> view?.onChangeConsultantInfo(model.name, model.title)
		}
	}

	override fun onBackButtonClicked() {
		interactor.backButtonClicked()
	}

	override fun onCameraSwap() {
		interactor.swapCamera()
	}

	override fun onEndCall() {
		interactor.endCall()
	}

	override fun onPickFileFromStorage() {
		interactor.pickFileFromStorage()
	}

	override fun onTakePhoto() {
		interactor.takePhoto()
	}

	override fun onToggleCamera() {
		interactor.toggleCamera()
	}

	override fun onToggleChat() {
		interactor.toggleChat()
	}

	override fun onToggleMicrophone() {
		interactor.toggleMicrophone()
	}
}
