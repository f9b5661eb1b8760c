/*
 * Shows the WebRTC video (PelvitorWebRtcPresenter): the local capturer, the remote surfaces of the
 * host and guest directions and their tracks, and the render views' size. Written from that
 * implementation and its callers; the video component registers it with the media services as the
 * renderer of the remote WebRTC surfaces.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.RemoteVideoSurfaceRenderer
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import org.webrtc.VideoTrack

interface WebRtcPresenter : RemoteVideoSurfaceRenderer<SurfaceViewRenderer> {
    fun setLocalCapturer(localCapturer: VideoCapturer)

    override fun setRemoteSurface(surface: SurfaceViewRenderer?, direction: String)

    fun setRemoteVideoTrackHost(videoTrack: VideoTrack)

    fun setRemoteVideoTrackGuest(videoTrack: VideoTrack)

    fun removeRemoteVideoTrackHost(videoTrack: VideoTrack)

    fun removeRemoteVideoTrackGuest(videoTrack: VideoTrack)

    fun disposeAll()

    override fun setRenderViewDimensions(width: Int, height: Int)

    fun setRenderViewDimensions(width: Int, height: Int, leftMargin: Int, rightMargin: Int)
}
