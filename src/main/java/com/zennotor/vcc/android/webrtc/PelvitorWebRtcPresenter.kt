/*
 * Routes remote WebRTC video for two directions, "a" and "aII", each to its own
 * SurfaceViewRenderer through its own ProxyRenderer sink. A track is attached to its proxy once,
 * and the view behind it can be swapped or cleared later by retargeting the proxy, so a track and
 * a view can arrive in either order. setRemoteSurface initializes each new view with the EGL
 * context shared through WebRtcObject and releases the view it replaces. disposeAll releases the
 * views and then the EGL.
 */
package com.zennotor.vcc.android.webrtc

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

/**
 * A single instance means the view setters and the track setters always reach the same proxies and
 * fields.
 */
@Singleton
class PelvitorWebRtcPresenter @Inject constructor(private val webRtcObject: WebRtcObject) :
    WebRtcPresenter {
    private var remoteVideoViewHost: SurfaceViewRenderer? = null
    private var remoteVideoTrackHost: VideoTrack? = null
    /**
     * Created once for the life of the presenter, so every host track gets the same sink and only
     * its target changes.
     */
    private val remoteProxyRendererHost = ProxyRenderer()

    private var remoteVideoViewGuest: SurfaceViewRenderer? = null
    private var remoteVideoTrackGuest: VideoTrack? = null
    private val remoteProxyRendererGuest = ProxyRenderer()

    override fun setLocalCapturer(localCapturer: VideoCapturer) {

    }

    override fun setRemoteSurface(surface: SurfaceViewRenderer?, direction: String) {
        Timber.d("setRemoteSurface: for direction: $direction")

        // Any other direction string is ignored, and both views stay as they were.
        when (direction) {
            "a" -> {
                Timber.d(
                    "setRemoteSurface: host: is current RemoteVideoViewHost null: ${remoteVideoViewHost == null}"
                )
                // The old view is released before the new one is stored, so replacing a view, or
                // passing null, frees the old view's renderer.
                remoteVideoViewHost?.release()
                if (surface != null) {
                    initRenderer(surface, "a")
                }
                remoteVideoViewHost = surface
                // Frames from a track that is already attached now go straight to the new view;
                // with a null surface the proxy drops them.
                remoteProxyRendererHost.setTarget(surface)
            }
            "aII" -> {
                remoteVideoViewGuest?.release()
                if (surface != null) {
                    initRenderer(surface, "aII")
                }
                remoteVideoViewGuest = surface
                remoteProxyRendererGuest.setTarget(surface)
            }
        }
    }

    private fun initRenderer(surfaceViewRenderer: SurfaceViewRenderer, directionId: String) {
        Timber.d("initRenderer: for direction: $directionId")

        // The view must be initialized with the shared EGL context before it gets frames, which is
        // why setRemoteSurface calls this before setTarget.
        surfaceViewRenderer.init(
            webRtcObject.localEglBaseContext,
            object : RendererCommon.RendererEvents {
                override fun onFirstFrameRendered() {
                    Timber.d("onFirstFrameRendered")
                }

                override fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int) {
                    Timber.d("onFrameResolutionChanged: W: $width, H: $height, rot: $rotation")
                }
            })
        // Fills the whole view while keeping the frame's aspect ratio, cropping the edges when the
        // two ratios differ.
        surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        surfaceViewRenderer.setEnableHardwareScaler(true)
    }

    override fun setRemoteVideoTrackHost(videoTrack: VideoTrack) {
        // Frames flow from the track to the proxy to the view; if no view is set yet, the target
        // is null and frames are dropped until setRemoteSurface supplies one.
        videoTrack.addSink(remoteProxyRendererHost)
        remoteVideoTrackHost = videoTrack
        remoteProxyRendererHost.setTarget(remoteVideoViewHost)
    }

    override fun setRemoteVideoTrackGuest(videoTrack: VideoTrack) {
        videoTrack.addSink(remoteProxyRendererGuest)
        remoteVideoTrackGuest = videoTrack
        remoteProxyRendererGuest.setTarget(remoteVideoViewGuest)
    }

    override fun removeRemoteVideoTrackHost(videoTrack: VideoTrack) {
        remoteVideoTrackHost?.removeSink(remoteProxyRendererHost)
        if (videoTrack == remoteVideoTrackHost) {
            remoteVideoTrackHost = null
        }
        // Clearing the target stops host frames from reaching the view, whichever track was passed
        // in.
        remoteProxyRendererHost.setTarget(null)
    }

    override fun removeRemoteVideoTrackGuest(videoTrack: VideoTrack) {
        remoteVideoTrackGuest?.removeSink(remoteProxyRendererGuest)
        if (videoTrack == remoteVideoTrackGuest) {
            remoteVideoTrackGuest = null
        }
        remoteProxyRendererGuest.setTarget(null)
    }

    override fun disposeAll() {
        Timber.d("disposeAll")
        if (remoteVideoViewHost != null) {
            remoteVideoViewHost?.release()
        } else Timber.w("tried to release null view")

        if (remoteVideoViewGuest != null) {
            remoteVideoViewGuest?.release()
        } else Timber.w("tried to release null view")

        remoteVideoViewHost = null
        remoteVideoViewGuest = null
        // The EGL is released last, after the views that rendered with its context.
        webRtcObject.releaseEgl()
    }

    override fun setRenderViewDimensions(width: Int, height: Int) {
    }

    override fun setRenderViewDimensions(width: Int, height: Int, leftMargin: Int, rightMargin: Int) {
    }

    /**
     * Ensures that only the latest target is rendered to.
     */
    internal inner class ProxyRenderer : VideoSink {
        /**
         * Both methods use the instance lock, so setTarget waits for any onFrame already in
         * progress and a frame never goes to a view that was just swapped out.
         */
        private var target: VideoSink? = null
        @Synchronized
        override fun onFrame(frame: VideoFrame?) {
            // With no target, each incoming frame is logged as a warning and discarded.
            if (target == null) {
                Timber.w("Dropping frame in proxy because target is null.")
                return
            }
            target?.onFrame(frame)
        }

        @Synchronized
        fun setTarget(target: VideoSink?) {
            this.target = target
        }

    }
}
