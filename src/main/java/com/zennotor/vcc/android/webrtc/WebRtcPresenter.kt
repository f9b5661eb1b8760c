/*
 * Shows the WebRTC video (PelvitorWebRtcPresenter): the local capturer, the remote surfaces of the
 * host and guest directions and their tracks, and the render views' size. Written from that
 * implementation and its callers.
 */
package com.zennotor.vcc.android.webrtc

import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import org.webrtc.VideoTrack

interface WebRtcPresenter {
    fun setLocalCapturer(localCapturer: VideoCapturer)

    fun setRemoteSurface(surface: SurfaceViewRenderer?, direction: String)

    fun setRemoteVideoTrackHost(videoTrack: VideoTrack)

    fun setRemoteVideoTrackGuest(videoTrack: VideoTrack)

    fun removeRemoteVideoTrackHost(videoTrack: VideoTrack)

    fun removeRemoteVideoTrackGuest(videoTrack: VideoTrack)

    fun disposeAll()

    fun setRenderViewDimensions(width: Int, height: Int)

    fun setRenderViewDimensions(width: Int, height: Int, leftMargin: Int, rightMargin: Int)
}
