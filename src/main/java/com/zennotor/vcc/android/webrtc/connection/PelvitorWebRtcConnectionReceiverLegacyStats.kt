/*
 * The receiver half of PelvitorWebRtcConnectionLegacyStats: what parseReceiverRtcLegacyStatReport
 * reads from the legacy (goog) reports of the inbound audio and video ssrc, with the previous
 * counters and timestamp it keeps for the per-second rates, and the sampling interval. Fields and
 * types as that parser writes them; a new object holds zeros, empty names and no downlink change.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType

data class PelvitorWebRtcConnectionReceiverLegacyStats(
        var receiverTimestamp: Long = 0L,
        var previousReceiverTimestamp: Long = 0L,
        var receiverTimerInterval: Long = 0L,
        var audioOutputLevel: Long = 0L,
        var audioBytesReceived: Long = 0L,
        var previousAudioBytesReceived: Long = 0L,
        var audioPacketsReceived: Long = 0L,
        var audioTotalAudioEnergy: Float = 0f,
        var audioBytesReceivedBitrateKbps: Long = 0L,
        var videoBytesReceived: Long = 0L,
        var previousVideoBytesReceived: Long = 0L,
        var videoFramesDecoded: Long = 0L,
        var videoPacketsLost: Long = 0L,
        var videoPacketsReceived: Long = 0L,
        var videoGoogCodecName: String = "",
        var videoGoogFrameWidthReceived: Long = 0L,
        var videoGoogFrameHeightReceived: Long = 0L,
        var videoGoogFrameRateReceived: Long = 0L,
        var previousVideoGoogFrameRateReceived: Long = 0L,
        var videoGoogFrameRateDecoded: Long = 0L,
        var previousVideoGoogFrameRateDecoded: Long = 0L,
        var videoGoogFrameRateOutput: Long = 0L,
        var videoBytesReceivedBitrateKbps: Long = 0L,
        var previousVideoBytesReceivedBitrateKbps: Long = 0L,
        var lastDownlinkChangeType: LastDownlinkChangeType = LastDownlinkChangeType.NONE
)
