/*
 * Supplies the local microphone track and maps start and stop onto the shared enable logic for the
 * "audio" track. createLocalAudioTrack stores the source and track on the shared WebRtcObject,
 * which the base class reads when it creates and signals senders.
 */
package com.zennotor.vcc.android.webrtc

import android.content.Context
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler
import com.zennotor.vcc.android.webrtc.constraints.PelvitorWebrtcLocalAudioSourceMediaConstraints
import com.zennotor.vcc.shared.media.video.VideoStreamingConfig
import org.webrtc.PeerConnectionFactory

internal class PelvitorWebRtcLocalAudio(
    private val webRtcObject: WebRtcObject,
    private val webRtcStreamReadinessHandler: WebRtcStreamReadinessHandler,
    private val webRtcSignalling: WebRtcSignalling,
    private val context: Context,
    private val webRtcProvider: IWebRtcProvider,
    private val videoStreamingConfig: VideoStreamingConfig,
    private val peerConnectionFactory: PeerConnectionFactory,
    private val webRtcSenderCreator: WebRtcSenderCreator,
) :
    PelvitorWebRtcLocalMedia(
        webRtcStreamReadinessHandler,
        webRtcObject,
        webRtcSignalling,
        webRtcSenderCreator
    ),
    WebRtcLocalAudio {

    companion object {
        private const val LOCAL_AUDIO_TRACK_ID = "VccWebRtcLocalAudioTrackId"
    }

    override fun createLocalAudioTrack() {
        // Only the track is checked, so repeat calls leave the existing source and track
        // untouched.
        if (webRtcObject.localAudioTrack == null) {
            webRtcObject.localAudioSource =
                webRtcProvider.peerConnectionFactory.createAudioSource(
                    PelvitorWebrtcLocalAudioSourceMediaConstraints()
                )
            // The track is built from the source stored just above, so the source must be assigned
            // first.
            webRtcObject.localAudioTrack =
                webRtcProvider.peerConnectionFactory.createAudioTrack(
                    LOCAL_AUDIO_TRACK_ID,
                    webRtcObject.localAudioSource
                )
        }
    }

    /**
     * usingFrontCamera plays no part for audio; only senderMode is passed on.
     */
    override fun start(usingFrontCamera: Boolean, senderMode: SenderMode) {
        enable(true, "audio", senderMode)
    }

    override fun stop() {
        // The two-argument overload applies SenderMode.DEFAULT.
        enable(false, "audio")
    }
}
