/*
 * Snapshot of one connection's audio and video stats that PelvitorWebRtcConnectionStatsProvider
 * hands its video tick callback, in the order it passes them: output levels, audio bitrates, codec
 * names, frame sizes, video bitrates and the received, decoded and dropped frame rates. Written
 * from that caller and the two that read it (PelvitorWebRtcSender, PelvitorWebRtcReceiver), in
 * the form of WebRtcConnectionStatsAudioValues.
 */
package com.zennotor.vcc.android.webrtc.connection

data class WebRtcConnectionStatsVideoValues(
    val localAudioOutputLevel: Double,
    val remoteAudioOutputLevel: Double,
    val audioSentBytesRateBitrateKbps: Long,
    val audioReceivedBytesRateBitrateKbps: Long,
    val localAudioCodecName: String,
    val remoteAudioCodecName: String,
    val localVideoFrameWidth: Long,
    val localVideoFrameHeight: Long,
    val remoteVideoFrameWidth: Long,
    val remoteVideoFrameHeight: Long,
    val videoReceivedBytesRateBitrateKbps: Long,
    val videoSentBytesRateBitrateKbps: Long,
    val localVideoCodecName: String,
    val remoteVideoCodecName: String,
    val videoReceivedFramesReceivedRate: Long,
    val videoReceivedFramesDecodedRate: Long,
    val videoReceivedFramesDroppedRate: Long
)
