/*
 * Contract for driving client and consultant video from the UI. Views and listeners are attached
 * and detached in matching pairs, stream state is exposed as mutable ServicesState properties, and
 * start, pause and camera calls control the streams.
 */
package com.zennotor.vcc.android.components.video

import android.view.SurfaceView
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.video.callbacks.ClientVideoListener
import com.zennotor.vcc.android.components.video.callbacks.ConsultantVideoListener
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode

interface VideoComponent {
	var shouldResumeClientVideo: Boolean
	var clientVideoState: ServicesState
	var consultantHostVideoState: ServicesState
	var consultantGuestVideoState: ServicesState

	/**
	 * Each attach should be balanced by its matching detach so the implementation drops its
	 * reference to the view or listener.
	 */
	fun attachClientVideoListener(listener: ClientVideoListener)
	fun attachClientView(view: SurfaceView)
	fun attachConsultantGuestView(view: SurfaceView?)
	fun attachConsultantHostView(view: SurfaceView)
	fun attachConsultantVideoListener(listener: ConsultantVideoListener)
	fun detachClientVideoListener(listener: ClientVideoListener)
	fun detachClientView(view: SurfaceView)
	fun detachConsultantGuestView()
	fun detachConsultantHostView()
	fun detachConsultantVideoListener(listener: ConsultantVideoListener)

	fun isClientVideoPaused(): Boolean
	fun isClientVideoRunning(): Boolean
	fun isClientVideoStopped(): Boolean
	fun isUsingFrontCamera(): Boolean

	fun notifyConsultantViewSizeChanged(width: Int, height: Int, directionId: String)

	fun pauseClientVideo(pausedManually: Boolean)
	fun pauseVideoStreams()
	fun resumeVideoStreams(shouldResumeClientStream: Boolean)

	/**
	 * Without an argument the mode is SenderMode.DEFAULT, and overriding implementations inherit
	 * this default.
	 */
	fun startClientVideo(senderMode: SenderMode = SenderMode.DEFAULT)
	fun startConsultantVideo()
	fun stopClientVideo(stoppedManually: Boolean)

	fun swapCamera()
}
