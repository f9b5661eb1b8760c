/*
 * Immutable snapshot of one connection's audio stats: output levels, kbps bitrates and codec names
 * for both directions.
 */
package com.zennotor.vcc.android.webrtc.connection

data class WebRtcConnectionStatsAudioValues(
    val localAudioOutputLevel: Double,
    val remoteAudioOutputLevel: Double,
    val audioReceivedBytesRateBitrateKbps: Long,
    val audioSentBytesRateBitrateKbps: Long,
    val localAudioCodecName: String,
    val remoteAudioCodecName: String
)
