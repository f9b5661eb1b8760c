/*
 * Fixes the generic base presenter to the video screen's view, state, interactor and model types.
 * It also receives the view's callbacks and the action callbacks.
 */
package com.zennotor.vcc.android.feature.interactionView.video.presenter

import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.interactionView.ActionsListener
import com.zennotor.vcc.android.feature.interactionView.video.BaseVideoViewState
import com.zennotor.vcc.android.feature.interactionView.video.VideoModel
import com.zennotor.vcc.android.feature.interactionView.video.VideoView
import com.zennotor.vcc.android.feature.interactionView.video.VideoViewListener
import com.zennotor.vcc.android.feature.interactionView.video.VideoViewState
import com.zennotor.vcc.android.feature.interactionView.video.interactor.VideoInteractor

abstract class VideoPresenter : BaseMvpPresenter<VideoView, BaseVideoViewState, VideoInteractor, VideoModel>(), VideoViewListener,
	ActionsListener {
	/**
	 * The default VideoViewState is the state the mapper copies from until the first model
	 * arrives, and it is the subtype PelvitorVideoPresenter casts to.
	 */
	override var viewState: BaseVideoViewState = VideoViewState()
}
