/*
 * The sender half of PelvitorWebRtcConnectionStats: what parseSenderRtcStatReport reads from a
 * standard RTCStatsReport (cumulative counters, codec names, level, frame size, the local
 * candidate) with the previous counters and timestamp it keeps to turn them into per-second rates,
 * and the sampling interval. Fields and types as that parser writes them; a new object holds zeros
 * and empty names, which cleanStats swaps back in.
 */
package com.zennotor.vcc.android.webrtc.connection

data class PelvitorWebRtcConnectionSenderStats(
        var senderTimestamp: Long = 0L,
        var previousSenderTimestamp: Long = 0L,
        var senderTimerInterval: Long = 0L,
        var audioSentBytes: Int = 0,
        var previousAudioSentBytes: Int = 0,
        var localAudioCodecName: String = "",
        var localAudioOutputLevel: Double = 0.0,
        var videoSentBytes: Int = 0,
        var previousVideoSentBytes: Int = 0,
        var localVideoCodecName: String = "",
        var localVideoFrameWidth: Long = 0L,
        var localVideoFrameHeight: Long = 0L,
        var videoSentFrames: Long = 0L,
        var previousVideoSentFrames: Long = 0L,
        var videoSentFramesRate: Long = 0L,
        var localNetworkType: String = "",
        var localIp: String = "",
        var localPort: Int = 0,
        var localProtocol: String = "",
        var audioSentBytesRateBitrateKbps: Long = 0L,
        var videoSentBytesRateBitrateKbps: Long = 0L
)
