/*
 * The sender half of PelvitorWebRtcConnectionLegacyStats: what parseSenderRtcLegacyStatReport
 * reads from the legacy (goog) reports of the outbound audio and video ssrc, with the previous
 * counters and timestamp it keeps for the per-second rates, and the sampling interval. Fields and
 * types as that parser writes them; a new object holds zeros and empty names.
 */
package com.zennotor.vcc.android.webrtc.connection

data class PelvitorWebRtcConnectionSenderLegacyStats(
        var senderTimestamp: Long = 0L,
        var previousSenderTimestamp: Long = 0L,
        var senderTimerInterval: Long = 0L,
        var audioInputLevel: Long = 0L,
        var audioBytesSent: Long = 0L,
        var previousAudioBytesSent: Long = 0L,
        var audioPacketsSent: Long = 0L,
        var audioTotalAudioEnergy: Float = 0f,
        var audioBytesSentBitrateKbps: Long = 0L,
        var videoBytesSent: Long = 0L,
        var previousVideoBytesSent: Long = 0L,
        var videoFramesEncoded: Long = 0L,
        var videoPacketsLost: Long = 0L,
        var videoPacketsSent: Long = 0L,
        var videoGoogCodecName: String = "",
        var videoGoogFrameWidthSent: Long = 0L,
        var videoGoogFrameHeightSent: Long = 0L,
        var videoGoogFrameRateSent: Long = 0L,
        var previousVideoGoogFrameRateSent: Long = 0L,
        var videoBytesSentBitrateKbps: Long = 0L
)
