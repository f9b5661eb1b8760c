/*
 * Holds the WebRTC state shared by the local audio and video classes as one injected singleton.
 * That state includes the EGL base and context, local capturer, sources, tracks and stream, host
 * and guest senders and receivers, and the audio and video service states. Fields start null or
 * STOPPED until callers assign them. createEgl sets only eglBase and leaves localEglBaseContext
 * unchanged.
 */
package com.zennotor.vcc.android.webrtc

import javax.inject.Inject
import javax.inject.Singleton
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

@Singleton
class PelvitorWebRtcObject @Inject constructor() : WebRtcObject {
    override var eglBase: EglBase? = null
    /**
     * Local renderers and the capture texture helper are both initialized with this context.
     */
    override var localEglBaseContext: EglBase.Context? = null


    override var localVideoCapturer: VideoCapturer? = null
    override var localVideoSource: VideoSource? = null
    override var localVideoTrack: VideoTrack? = null


    override var localAudioSource: AudioSource? = null
    override var localAudioTrack: AudioTrack? = null

    override var localMediaStream: MediaStream? = null

    override var localAudio: WebRtcLocalAudio? = null
    override var localVideo: WebRtcLocalVideo? = null
    override var localAudioState: ServicesState = ServicesState.STOPPED
    override var localVideoState: ServicesState = ServicesState.STOPPED

    override var localWebRtcSenderHost: WebRtcSender? = null
    override var localWebRtcReceiverHost: WebRtcReceiver? = null


    override var localWebRtcSenderGuest: WebRtcSender? = null
    override var localWebRtcReceiverGuest: WebRtcReceiver? = null

    override fun createEgl() {
        eglBase = EglBaseHelper.createEglBase()
    }

    override fun releaseEgl() {
        // Does nothing when createEgl has not run.
        eglBase?.release()
        eglBase = null
    }

}
