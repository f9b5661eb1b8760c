/*
 * Connects UI surfaces to the media layer and tracks video state for the client camera stream and
 * two consultant streams. The init block subscribes to VccMediaServicesController callbacks. Each
 * callback updates a state field and then fans the change out to the registered listener lists.
 * Attach methods send a view to the WebRTC path (WebRtcObject or WebRtcPresenter) or to the
 * non-WebRTC renderers, chosen by WebRtcController.isWebRtcAvailable(), and detach methods undo
 * the same wiring. Control calls such as start, pause and swap go straight to the media services
 * controller.
 */
package com.zennotor.vcc.android.components.video

import android.view.SurfaceView
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.vcc.android.IVideoPreviewSurfaceRenderer
import com.zennotor.vcc.android.OpenGlSurfaceRenderer
import com.zennotor.vcc.android.activities.opengl.GlYuvSurfaceView
import com.zennotor.vcc.android.business.ClientVideoStreamerStateListener
import com.zennotor.vcc.android.business.ConsultantVideoStateListener
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.video.callbacks.ClientVideoListener
import com.zennotor.vcc.android.components.video.callbacks.ConsultantVideoListener
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.android.webrtc.WebRtcObject
import com.zennotor.vcc.android.webrtc.WebRtcPresenter
import org.webrtc.SurfaceViewRenderer

/**
 * One shared instance, so the state fields and listener lists persist across every screen that
 * attaches views or listeners.
 */
@Singleton
class PelvitorVideoComponent @Inject constructor(
		private val webRtcController: WebRtcController,
		private val openGlSurfaceRenderer: OpenGlSurfaceRenderer,
		private val videoPreviewRenderer: IVideoPreviewSurfaceRenderer,
		private val mediaServicesController: VccMediaServicesController,
		private val webRtcPresenter: WebRtcPresenter,
		private val webRtcObject: WebRtcObject
) : VideoComponent {

	/**
	 * Direction id "aII" is paired with the guest view and "a" with the host view throughout this
	 * class.
	 */
	private var consultantViewGuest: SurfaceView? = null
	private var consultantViewHost: SurfaceView? = null
	/**
	 * Compared against the passed view in detachClientView, so only the last attached view takes
	 * the WebRTC release branch.
	 */
	var clientView: SurfaceView? = null

	override var shouldResumeClientVideo = false
	/**
	 * All states start STOPPED. Apart from the public setters, they change only through the media
	 * controller callbacks and the host seeding in init.
	 */
	override var clientVideoState = ServicesState.STOPPED
	override var consultantHostVideoState = ServicesState.STOPPED
	override var consultantGuestVideoState = ServicesState.STOPPED

	/**
	 * Plain mutable lists keep duplicates, so a listener attached twice gets every event twice,
	 * and each -= removes only one occurrence.
	 */
	val consultantVideoListeners = mutableListOf<ConsultantVideoListener>()
	val clientVideoListeners = mutableListOf<ClientVideoListener>()

	/**
	 * Registered at construction, so state tracking begins as soon as the singleton is created,
	 * before any view is attached.
	 */
	init {
		mediaServicesController.addConsultantVideoStateListener(object : ConsultantVideoStateListener {
			override fun onVideoStarted(directionId: String) {
				Timber.d("mediaServicesController.videoStateListener.onVideoStarted directionId:$directionId")
				// Only "a" and "aII" change state; any other direction id leaves both fields
				// untouched but is still forwarded to listeners.
				when (directionId) {
					"a" -> consultantHostVideoState = ServicesState.RUNNING
					"aII" -> consultantGuestVideoState = ServicesState.RUNNING
				}
				consultantVideoListeners.forEach { it.consultantVideoStarted(directionId) }
			}

			override fun onVideoStopped(directionId: String) {
				Timber.w("mediaServicesController.videoStateListener.onVideoStopped directionId:$directionId")
				when (directionId) {
					"a" -> consultantHostVideoState = ServicesState.STOPPED
					"aII" -> consultantGuestVideoState = ServicesState.STOPPED
				}
				consultantVideoListeners.forEach { it.consultantVideoStopped(directionId) }
			}
		})



		mediaServicesController.addClientVideoStreamerStateListener(object : ClientVideoStreamerStateListener {
			override fun onVideoStreamerRunning() {
				Timber.d("mediaServicesController.videoStreamerStateListener.onVideoStreamerRunning")
				clientVideoState = ServicesState.RUNNING
				clientVideoListeners.forEach { it.clientVideoStarted() }
			}

			// Stopped and paused both notify clientVideoPaused, so listeners can tell them apart
			// only by reading clientVideoState, which is STOPPED here and PAUSED below.
			override fun onVideoStreamerStopped() {
				Timber.d("mediaServicesController.videoStreamerStateListener.onVideoStreamerStopped")
				clientVideoState = ServicesState.STOPPED
				clientVideoListeners.forEach { it.clientVideoPaused() }
			}

			override fun onVideoStreamerPaused() {
				Timber.d("mediaServicesController.videoStreamerStateListener.onVideoStreamerPaused")
				clientVideoState = ServicesState.PAUSED
				clientVideoListeners.forEach { it.clientVideoPaused() }
			}
		})

		// Seeds the host state from the controller's last reported value instead of the STOPPED
		// default. The guest state is not seeded and stays STOPPED until an "aII" callback
		// arrives.
		consultantHostVideoState = mediaServicesController.getLastConsultantVideoState()
	}

	/**
	 * Unlike attachConsultantVideoListener, no current state is replayed to the new listener;
	 * callers can query isClientVideoRunning and the related checks instead.
	 */
	override fun attachClientVideoListener(listener: ClientVideoListener) {
		clientVideoListeners += listener
		Timber.v("attachClientVideoListener, listener: $listener, listeners: $clientVideoListeners")
	}

	/**
	 * With WebRTC available the view must be a SurfaceViewRenderer because it is cast directly;
	 * otherwise any SurfaceView goes to the preview renderer. If getLocalVideo() returns null, the
	 * view is stored but not wired to anything.
	 */
	override fun attachClientView(view: SurfaceView) {
		Timber.v("attachClientView, view: $view")
		clientView = view
		// Media overlay places the client surface above non-overlay SurfaceViews while keeping it
		// behind the window itself.
		clientView?.setZOrderMediaOverlay(true)

		if (webRtcController.isWebRtcAvailable) {
			webRtcObject.localVideo?.localSurface = view as SurfaceViewRenderer
		} else {
			videoPreviewRenderer.localSurface = view
		}
	}

	/**
	 * Unlike the host view, the guest view is wired only when WebRTC is available; on the other
	 * path it is just stored.
	 */
	override fun attachConsultantGuestView(view: SurfaceView?) {
		Timber.v("attachConsultantGuestView, view: $view")
		consultantViewGuest = view

		if (webRtcController.isWebRtcAvailable) {
			webRtcPresenter.setRemoteSurface(consultantViewGuest as SurfaceViewRenderer,
					"aII")
			mediaServicesController.registerVideoRenderer(webRtcPresenter,
					"aII")
		}
	}

	/**
	 * Both paths set the surface on a renderer and then register that same renderer under "a". The
	 * view must be a SurfaceViewRenderer on the WebRTC path and a GlYuvSurfaceView otherwise, or
	 * the cast fails.
	 */
	override fun attachConsultantHostView(view: SurfaceView) {
		Timber.v("attachConsultantHostView, view: $view")
		consultantViewHost = view

		if (webRtcController.isWebRtcAvailable) {
			webRtcPresenter.setRemoteSurface(consultantViewHost as SurfaceViewRenderer,
					"a")
			mediaServicesController.registerVideoRenderer(webRtcPresenter, "a")

		} else {
			openGlSurfaceRenderer.setRemoteSurface(consultantViewHost as GlYuvSurfaceView,
					"a")
			mediaServicesController.registerVideoRenderer(openGlSurfaceRenderer,
					"a")
		}
	}

	/**
	 * Replays the current host and guest state to the new listener at once, with PAUSED reported
	 * as stopped. Example: host RUNNING and guest STOPPED give consultantVideoStarted("a") and
	 * then consultantVideoStopped("aII").
	 */
	override fun attachConsultantVideoListener(listener: ConsultantVideoListener) {
		consultantVideoListeners += listener
		when (consultantHostVideoState) {
			ServicesState.RUNNING -> listener.consultantVideoStarted("a")
			ServicesState.PAUSED -> listener.consultantVideoStopped("a")
			ServicesState.STOPPED -> listener.consultantVideoStopped("a")
		}

		when (consultantGuestVideoState) {
			ServicesState.RUNNING -> listener.consultantVideoStarted("aII")
			ServicesState.PAUSED -> listener.consultantVideoStopped("aII")
			ServicesState.STOPPED -> listener.consultantVideoStopped("aII")
		}
		Timber.v("attachConsultantVideoListener, consultantHostVideoState: $consultantHostVideoState, listener: $listener, listeners: $consultantVideoListeners")
	}

	override fun detachClientVideoListener(listener: ClientVideoListener) {
		clientVideoListeners -= listener
		Timber.v("detachClientVideoListener, listener: $listener, listeners: $clientVideoListeners")
	}

	/**
	 * The local surface is released before it is cleared. The WebRTC branch runs only for the last
	 * attached view; every other case clears the preview renderer, and clientView is reset either
	 * way.
	 */
	override fun detachClientView(view: SurfaceView) {
		Timber.v("detachClientView")
		if (webRtcController.isWebRtcAvailable && view == clientView) {
			webRtcObject.localVideo?.localSurface?.release()
			webRtcObject.localVideo?.localSurface = null
		} else {
			videoPreviewRenderer.localSurface = null
		}
		clientView = null
	}

	/**
	 * On the WebRTC path the presenter's "aII" surface is cleared and the "aII" renderer
	 * unregistered; otherwise only the stored view is dropped.
	 */
	override fun detachConsultantGuestView() {
		Timber.v("detachConsultantGuestView")
		consultantViewGuest = null

		if (webRtcController.isWebRtcAvailable) {
			webRtcPresenter.setRemoteSurface(null as SurfaceViewRenderer?, "aII")
			mediaServicesController.unregisterVideoRenderer("aII")
		}
	}

	/**
	 * Mirrors attachConsultantHostView: on either path the renderer's "a" surface is cleared and
	 * the "a" renderer is unregistered.
	 */
	override fun detachConsultantHostView() {
		Timber.v("detachConsultantHostView")
		consultantViewHost = null

		if (webRtcController.isWebRtcAvailable) {
			webRtcPresenter.setRemoteSurface(null as SurfaceViewRenderer?, "a")
			mediaServicesController.unregisterVideoRenderer("a")
		} else {
			openGlSurfaceRenderer.setRemoteSurface(null, "a")
			mediaServicesController.unregisterVideoRenderer("a")
		}
	}

	override fun detachConsultantVideoListener(listener: ConsultantVideoListener) {
		consultantVideoListeners -= listener
		Timber.v("detachConsultantVideoListener, consultantHostVideoState: $consultantHostVideoState, listener: $listener, listeners: $consultantVideoListeners")
	}

	/**
	 * These three checks are exclusive readings of clientVideoState, which the streamer callbacks
	 * set to RUNNING, PAUSED or STOPPED.
	 */
	override fun isClientVideoPaused() = clientVideoState == ServicesState.PAUSED

	override fun isClientVideoRunning() = clientVideoState == ServicesState.RUNNING

	override fun isClientVideoStopped() = clientVideoState == ServicesState.STOPPED

	override fun isUsingFrontCamera(): Boolean {
		return mediaServicesController.isUsingFrontCamera()
	}

	/**
	 * Passes the view's new pixel size to the controller for that direction, for example 640, 480,
	 * "a" for the host stream.
	 */
	override fun notifyConsultantViewSizeChanged(width: Int, height: Int, directionId: String) {
		Timber.d("notifyConsultantViewSizeChanged, width: $width, height: $height, directionId: $directionId")
		mediaServicesController.requestVideoResolutionChange(width, height, directionId)
	}

	/**
	 * The camera is released before the recorder is paused. clientVideoState is not set here; it
	 * changes only when the controller reports back through the streamer callbacks.
	 */
	override fun pauseClientVideo(pausedManually: Boolean) {
		Timber.d("pauseClientVideo")
		mediaServicesController.releaseCamera()
		mediaServicesController.pauseVideoRecorder(pausedManually)
	}

	override fun pauseVideoStreams() {
		mediaServicesController.stopVideoStreamsWithoutStoppingChannel()
	}

	override fun resumeVideoStreams(shouldResumeClientStream: Boolean) {
		mediaServicesController.resumeVideoStreamsWithoutStoppingChannel(shouldResumeClientStream)
	}

	override fun startClientVideo(senderMode: SenderMode) {
		Timber.d("startClientVideo senderMode:$senderMode")
		mediaServicesController.startVideoRecorder(senderMode)
	}

	override fun startConsultantVideo() {
		Timber.d("startConsultantVideo")
		mediaServicesController.getVideoHandler().startPublishing()
	}

	/**
	 * Stopping is handled as pausing: the camera is released, the recorder is paused and the
	 * manual flag is passed through.
	 */
	override fun stopClientVideo(stoppedManually: Boolean) {
		pauseClientVideo(pausedManually = stoppedManually)
	}

	override fun swapCamera() {
		Timber.d("swapCamera requesting: current isFrontCamera:${isUsingFrontCamera()}")
		// The callback only logs. The camera side is not cached, so isUsingFrontCamera always asks
		// the controller.
		mediaServicesController.requestCameraChange { isFrontCamera, errorMessage ->
			Timber.d("swapCamera callback call isFrontCamera:$isFrontCamera, error:$errorMessage")
		}
	}
}
