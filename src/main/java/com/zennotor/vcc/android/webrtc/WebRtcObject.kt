/*
 * The WebRTC state that the peers of one interaction share (PelvitorWebRtcObject, a singleton):
 * the EGL context, the local capturer, sources, tracks and stream, the local audio and video, their
 * states, and the sender and receiver of the host and guest directions. Written from that
 * implementation and its callers.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.webrtc.connection.WebRtcReceiver
import com.zennotor.vcc.android.webrtc.connection.WebRtcSender
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.EglBase
import org.webrtc.MediaStream
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

interface WebRtcObject {
    var eglBase: EglBase?
    var localEglBaseContext: EglBase.Context?
    var localVideoCapturer: VideoCapturer?
    var localVideoSource: VideoSource?
    var localVideoTrack: VideoTrack?
    var localAudioSource: AudioSource?
    var localAudioTrack: AudioTrack?
    var localMediaStream: MediaStream?
    var localAudio: WebRtcLocalAudio?
    var localVideo: WebRtcLocalVideo?
    var localAudioState: ServicesState
    var localVideoState: ServicesState
    var localWebRtcSenderHost: WebRtcSender?
    var localWebRtcReceiverHost: WebRtcReceiver?
    var localWebRtcSenderGuest: WebRtcSender?
    var localWebRtcReceiverGuest: WebRtcReceiver?

    fun createEgl()

    fun releaseEgl()
}
