/*
 * Manages the local camera feed for a WebRTC call. It picks a camera device, builds a capturer,
 * video source and track, and stores them in the shared WebRtcObject so other components see the
 * same media. start builds or reuses the track through createLocalVideoTrack, and only then starts
 * the capturer with the stored parameters. Frames flow from the track into a ProxyVideoSink whose
 * target is the current localSurface, so the preview view can be swapped without rebuilding the
 * track. switchCamera acts on the live capturer, and a failed switch marks the track to be rebuilt
 * on the next start.
 */
package com.zennotor.vcc.android.webrtc

import android.content.Context
import timber.log.Timber
import com.zennotor.util.Action2
import com.zennotor.util.extensions.isFacingCameraSelectedMode
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler
import com.zennotor.vcc.shared.media.video.VideoStreamingConfig
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer

class PelvitorWebRtcLocalVideo(
    private val webRtcObject: WebRtcObject, private val webRtcStreamReadinessHandler: WebRtcStreamReadinessHandler,
    private val webRtcSignalling: WebRtcSignalling,
    private val context: Context,
    private val webRtcProvider: IWebRtcProvider,
    private val videoStreamingConfig: VideoStreamingConfig, private val peerConnectionFactory: PeerConnectionFactory,
    private val webRtcSenderCreator: WebRtcSenderCreator
) :
    PelvitorWebRtcLocalMedia(webRtcStreamReadinessHandler, webRtcObject, webRtcSignalling, webRtcSenderCreator),
    WebRtcLocalVideo {
    companion object {
        private const val LocalVideoTrackId: String = "WebRtcLocalVideoTrackId"
        private const val OVERRIDE_VIDEO_PREVIEW_SERVER_PARAMETERS: Boolean = true
        private const val CaptureThreadId: String = "CaptureThread"
    }

    /**
     * Assigning a view releases it first and then initializes it with the shared EGL context, so a
     * view that was initialized before can be reused. Assigning null skips setup but still clears
     * the proxy target, so frames stop going to the old view.
     */
    override var localSurface: SurfaceViewRenderer? = null
        set(value) {
            if (value != null) {
                value.release()
                value.init(webRtcObject.localEglBaseContext, object : RendererCommon.RendererEvents {
                    override fun onFirstFrameRendered() {
                        Timber.d("localSurface onFirstFrameRendered")
                    }

                    override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                        Timber.d("localSurface onFrameResolutionChanged videoWidth: $videoWidth, videoHeight: $videoHeight, rotation: $rotation")
                    }
                })
                value.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                value.setEnableHardwareScaler(true)
            }
            field = value
            proxyVideoSink.setTarget(value)
        }

    data class CaptureParameters(var width: Int, var height: Int, var fps: Int) {}

    /**
     * Set when a camera switch fails. It forces createLocalVideoTrack to rebuild the capturer and
     * track on the next start, and is cleared once that rebuild finishes.
     */
    private var cameraChangeRequested = false
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var parameters: CaptureParameters? = null
    /**
     * Scans the device names twice, first for cameras whose facing matches usingFrontCamera, then
     * for the rest, and returns the first capturer the enumerator creates. A request for the front
     * camera on a device with only a back camera falls through to the second loop and returns the
     * back camera. Null means no device produced a capturer.
     */
    private fun createCameraCapturer(enumerator: CameraEnumerator, usingFrontCamera: Boolean): VideoCapturer? {
        val deviceNames: Array<String> = enumerator.getDeviceNames()

        // First, try cameras facing the requested way
        Timber.d("Looking for front facing cameras.")
        for (deviceName in deviceNames) {
            if (enumerator.isFacingCameraSelectedMode(
                    deviceName,
                    usingFrontCamera
                )
            ) {
                Timber.d("Creating front facing camera capturer.")
                val videoCapturer: VideoCapturer? = enumerator.createCapturer(deviceName, WebrtcCameraEventsHandler())
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }

        // No such camera found, try the remaining ones
        Timber.d("Looking for other cameras.")
        for (deviceName in deviceNames) {
            if (!enumerator.isFacingCameraSelectedMode(
                    deviceName,
                    usingFrontCamera
                )
            ) {
                Timber.d("Creating other camera capturer.")
                val videoCapturer: VideoCapturer? = enumerator.createCapturer(deviceName, WebrtcCameraEventsHandler())
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }
        return null
    }

    /**
     * The parameters are returned even when no camera opens, so the caller always gets a non-null
     * CaptureParameters.
     */
    private fun createCapturerAndParams(
        desiredWidth: Int,
        desiredHeight: Int,
        desiredFrameRate: Int,
        usingFrontCamera: Boolean
    ): Pair<VideoCapturer?, CaptureParameters> {
        val capturer: VideoCapturer?
        if (useCamera2()) {
            Timber.d("Creating capturer using camera2 API.")
            capturer = createCameraCapturer(Camera2Enumerator(context), usingFrontCamera)
        } else {
            Timber.d("Creating capturer using camera1 API.")
            capturer = createCameraCapturer(Camera1Enumerator(false), usingFrontCamera)
        }

        val params = CaptureParameters(desiredWidth, desiredHeight, desiredFrameRate)

        if (capturer == null) {
            Timber.e("Failed to open camera")
            return Pair(null, params)
        }
        return Pair(capturer, params)
    }


    /**
     * Sits between the local track and localSurface, so the preview target can change while the
     * track keeps a single sink.
     */
    private val proxyVideoSink: ProxyVideoSink = ProxyVideoSink()

    private fun createLocalVideoTrack(usingFrontCamera: Boolean, senderMode: SenderMode) {
        // Rebuilds only when there is no track yet, a camera switch failed, or the sender mode
        // changed since the last start. Otherwise the existing track and parameters are reused, so
        // repeated starts in the same mode only restart capture.
        if (webRtcObject.localVideoTrack == null || cameraChangeRequested || lastSenderMode != senderMode) {
            // Created once and kept across rebuilds. It owns the capture thread that delivers
            // frames.
            if (surfaceTextureHelper == null) {
                surfaceTextureHelper =
                    SurfaceTextureHelper.create(CaptureThreadId, webRtcObject.localEglBaseContext)
            }

            // The old capturer is stopped and disposed first, so it releases the camera before a
            // new capturer opens one.
            webRtcObject.localVideoCapturer?.let {
                it.stopCapture()
                it.dispose()
                webRtcObject.localVideoCapturer = null
            }
            webRtcObject.localVideoTrack?.let {
                it.removeSink(proxyVideoSink)
                it.dispose()
                webRtcObject.localVideoTrack = null
            }
            webRtcObject.localVideoSource?.dispose()
            webRtcObject.localVideoSource = null

            // OLP mode asks for 1920x1440 and every other mode for 640x480, both at 15 frames per
            // second.
            val pair = this.createCapturerAndParams(
                if (senderMode == SenderMode.OLP) 1920 else 640,
                if (senderMode == SenderMode.OLP) 1440 else 480,
                15,
                usingFrontCamera
            )
            Timber.d("createCapturerAndParams result:$pair")

            webRtcObject.localVideoCapturer = pair.first
            parameters = pair.second

            webRtcObject.localVideoSource =
                peerConnectionFactory.createVideoSource(webRtcObject.localVideoCapturer?.isScreencast ?: false)
            // Connects the capturer to the texture helper and to the source's observer, so
            // captured frames reach the source and then the track created below.
            webRtcObject.localVideoCapturer?.initialize(
                surfaceTextureHelper,
                context,
                webRtcObject.localVideoSource?.capturerObserver
            )

            webRtcObject.localVideoTrack = peerConnectionFactory.createVideoTrack(
                LocalVideoTrackId,
                webRtcObject.localVideoSource
            )

            webRtcObject.localVideoTrack?.addSink(proxyVideoSink)

            cameraChangeRequested = false
        }
    }

    /**
     * Sender mode of the last start, which createLocalVideoTrack compares against to decide
     * whether to rebuild.
     */
    private var lastSenderMode: SenderMode = SenderMode.DEFAULT
    override fun start(usingFrontCamera: Boolean, senderMode: SenderMode) {
        Timber.d("start, usingFrontCamera: $usingFrontCamera, senderMode:$senderMode, lastSenderMode:$lastSenderMode")
        createLocalVideoTrack(usingFrontCamera, senderMode)
        // Capture uses the parameters stored by the last rebuild. If none were ever stored, an
        // IllegalArgumentException is thrown.
        webRtcObject.localVideoCapturer?.startCapture(
            parameters?.width
                ?: throw IllegalArgumentException("Required value was null."),
            parameters?.height
                ?: throw IllegalArgumentException("Required value was null."),
            parameters?.fps
                ?: throw IllegalArgumentException("Required value was null.")
        )

        enable(true, "video", senderMode)

        // Recorded after capture starts, so the next start can detect a mode change.
        lastSenderMode = senderMode

        // The preview is mirrored only for the front camera.
        localSurface?.setMirror(usingFrontCamera)
    }

    /**
     * Stops capturing and disables video but keeps the capturer, source and track, so a later
     * start in the same mode reuses them.
     */
    override fun stop() {
        Timber.d("stop")

        webRtcObject.localVideoCapturer?.let {
            it.stopCapture()
        }

        enable(false, "video")
    }

    /**
     * Toggles the capturer's camera. frontCamera is only logged, and nothing happens when no
     * capturer exists. On success the callback gets the new facing and an empty message; on
     * failure it gets false and the error text.
     */
    override fun switchCamera(frontCamera: Boolean?, callback: Action2<Boolean, String>) {
        Timber.d("switchCamera, frontCamera: $frontCamera, callback: $callback")
        if (webRtcObject.localVideoCapturer != null) {
            (webRtcObject.localVideoCapturer as CameraVideoCapturer).switchCamera(object :
                CameraVideoCapturer.CameraSwitchHandler {
                override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                    Timber.d("Webrtc camera switch done. isFrontCamera:$isFrontCamera")
                    callback.call(isFrontCamera, "")

                    localSurface?.setMirror(isFrontCamera)
                }

                override fun onCameraSwitchError(errorDescription: String?) {
                    Timber.d("Webrtc camera switch problem:$errorDescription")
                    callback.call(false, errorDescription)
                    // Forces a full rebuild of the capturer and track on the next start.
                    cameraChangeRequested = true
                }
            })
        }
    }

    /**
     * Selects the camera2 API for capturers; camera1 is used while this returns false.
     */
    private fun useCamera2(): Boolean {
        return false
    }
}
