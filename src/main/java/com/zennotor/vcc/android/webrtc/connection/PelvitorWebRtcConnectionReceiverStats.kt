/*
 * The receiver half of PelvitorWebRtcConnectionStats: what parseReceiverRtcStatReport reads from
 * a standard RTCStatsReport (cumulative counters, codec names, levels, frame sizes, the candidate's
 * address) with the previous counters and timestamp it keeps to turn them into per-second rates,
 * and the sampling interval. Fields and types as that parser writes them; a new object holds
 * zeros, empty names and no downlink change, which cleanStats swaps back in.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType

data class PelvitorWebRtcConnectionReceiverStats(
        var receiverTimestamp: Long = 0L,
        var previousReceiverTimestamp: Long = 0L,
        var receiverTimerInterval: Long = 0L,
        var audioReceivedBytes: Int = 0,
        var previousAudioReceivedBytes: Int = 0,
        var remoteAudioCodecName: String = "",
        var remoteAudioOutputLevel: Double = 0.0,
        var videoReceivedBytes: Int = 0,
        var previousVideoReceivedBytes: Int = 0,
        var remoteVideoCodecName: String = "",
        var remoteVideoFrameWidth: Long = 0L,
        var remoteVideoFrameHeight: Long = 0L,
        var videoReceivedFramesReceived: Long = 0L,
        var previousVideoReceivedFramesReceived: Long = 0L,
        var videoReceivedFramesReceivedRate: Long = 0L,
        var videoReceivedFramesDecoded: Long = 0L,
        var previousVideoReceivedFramesDecoded: Long = 0L,
        var videoReceivedFramesDecodedRate: Long = 0L,
        var videoReceivedFramesDropped: Long = 0L,
        var previousVideoReceivedFramesDropped: Long = 0L,
        var videoReceivedFramesDroppedRate: Long = 0L,
        var remoteIp: String = "",
        var remotePort: Int = 0,
        var remoteProtocol: String = "",
        var audioReceivedBytesRateBitrateKbps: Long = 0L,
        var videoReceivedBytesRateBitrateKbps: Long = 0L,
        var previousVideoReceivedBytesRateBitrateKbps: Long = 0L,
        var lastDownlinkChangeType: LastDownlinkChangeType = LastDownlinkChangeType.NONE
)
