/*
 * One outgoing WebRTC connection of the client's media (PelvitorWebRtcSender): the local stream and
 * tracks it sends, which of audio and video it carries, its TURN credential, the callback its local
 * ICE candidates go to, and the disposal of the connection or of one track. Written from that
 * implementation and its callers.
 */
package com.zennotor.vcc.android.webrtc.connection

import org.json.JSONObject
import org.webrtc.AudioTrack
import org.webrtc.MediaStream
import org.webrtc.VideoTrack

interface WebRtcSender {
    val credential: String

    var localMediaStream: MediaStream?

    var localVideoTrack: VideoTrack?

    var localAudioTrack: AudioTrack?

    var hasAudio: Boolean

    var hasVideo: Boolean

    var iceToSendCallback: ((JSONObject) -> Unit)?

    fun sendMediaStream()

    fun sendMediaStream(stream: MediaStream, video: Boolean, audio: Boolean)

    fun dispose()

    fun disposeStreamTracks(mediaStream: MediaStream)

    fun disposeTrack(type: String)
}
