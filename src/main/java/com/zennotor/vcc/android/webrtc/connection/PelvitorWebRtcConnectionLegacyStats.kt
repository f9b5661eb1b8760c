/*
 * Holds the latest legacy WebRTC statistics for one connection, split into a receiver half and a
 * sender half, and exposes them through the WebRtcConnectionStats getters. getStats asks the
 * PeerConnection for a legacy report asynchronously. The observer callback then passes the reports
 * to parseLegacyStatsReport together with this object, which fills in the matching half. Every
 * getter reads the last stored value, so before any report is parsed they return the defaults of
 * freshly built stats objects. cleanStats puts one half back to those defaults.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.webrtc.asString
import com.zennotor.vcc.android.webrtc.connection.PelvitorWebRtcConnectionStatsProvider.WebrtcConnectionStatsType
import com.zennotor.vcc.android.webrtc.parseLegacyStatsReport
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcMetrics
import org.webrtc.PeerConnection
import org.webrtc.StatsObserver

/**
 * Both halves are var so that cleanStats and the parser can replace them wholesale. As a data
 * class, equality and copy cover these two fields only.
 */
data class PelvitorWebRtcConnectionLegacyStats(
        var receiverLegacyStats: PelvitorWebRtcConnectionReceiverLegacyStats = PelvitorWebRtcConnectionReceiverLegacyStats(),
        var senderLegacyStats: PelvitorWebRtcConnectionSenderLegacyStats = PelvitorWebRtcConnectionSenderLegacyStats()
) : WebRtcConnectionStats {
    /**
     * Resets only the requested direction by swapping in a new default instance. Any other type
     * falls into the empty else branch and leaves both halves untouched.
     */
    override fun cleanStats(name: WebrtcConnectionStatsType) {
        when (name) {
            WebrtcConnectionStatsType.RECEIVER -> {
                receiverLegacyStats = PelvitorWebRtcConnectionReceiverLegacyStats()
            }
            WebrtcConnectionStatsType.SENDER -> {
                senderLegacyStats = PelvitorWebRtcConnectionSenderLegacyStats()
            }
            else -> {
            }
        }
    }

    override val audioReceivedBytesRateBitrateKbps: Long get() = receiverLegacyStats.audioBytesReceivedBitrateKbps

    override val audioSentBytesRateBitrateKbps: Long get() = senderLegacyStats.audioBytesSentBitrateKbps

    override val lastDownlinkChangeType: LastDownlinkChangeType get() = receiverLegacyStats.lastDownlinkChangeType

    override val localAudioCodecName: String get() = ""
    /**
     * The local output level is taken from the sender's input level and converted to Double.
     */
    override val localAudioOutputLevel: Double get() = senderLegacyStats.audioInputLevel.toDouble()

    override val localVideoCodecName: String get() = senderLegacyStats.videoGoogCodecName

    override val localVideoFrameHeight: Long get() = senderLegacyStats.videoGoogFrameHeightSent

    override val localVideoFrameWidth: Long get() = senderLegacyStats.videoGoogFrameWidthSent

    override val receiverTimerInterval: Long get() = receiverLegacyStats.receiverTimerInterval

    override val remoteAudioCodecName: String get() = receiverLegacyStats.videoGoogCodecName

    override val remoteAudioOutputLevel: Double get() = receiverLegacyStats.audioOutputLevel.toDouble()

    override val remoteVideoCodecName: String get() = receiverLegacyStats.videoGoogCodecName

    override val remoteVideoFrameHeight: Long get() = receiverLegacyStats.videoGoogFrameHeightReceived

    override val remoteVideoFrameWidth: Long get() = receiverLegacyStats.videoGoogFrameWidthReceived

    override val senderTimerInterval: Long get() = senderLegacyStats.senderTimerInterval

    /**
     * Returns before any statistics arrive, because the observer runs later. Only then are the
     * reports parsed for the given direction, interval, metrics and directionId. When
     * peerConnection is null, nothing is requested.
     */
    override fun getStats(peerConnection: PeerConnection?, name: WebrtcConnectionStatsType, intervalMillis: Long, metrics: WebRtcMetrics?, directionId: String) {
        val result = peerConnection?.getStats(StatsObserver { reports ->
            TraceLog.trace("webrtc legacy stats:${reports.asString()}")
            // Parsed values are written into this object, so getter calls made afterwards see
            // them.
            this@PelvitorWebRtcConnectionLegacyStats.parseLegacyStatsReport(reports, name, intervalMillis, metrics, directionId)
        }, null)
        // Logs only the outcome of the request, not the statistics themselves. A null
        // peerConnection logs null here.
        TraceLog.trace("webrtc legacy stats result:$result")
    }

    override val videoReceivedBytesRateBitrateKbps: Long get() = receiverLegacyStats.videoBytesReceivedBitrateKbps

    override val videoReceivedFramesDecodedRate: Long get() = receiverLegacyStats.videoGoogFrameRateDecoded
    override val videoReceivedFramesDroppedRate: Long get() = -1L
    override val videoReceivedFramesReceivedRate: Long get() = receiverLegacyStats.videoGoogFrameRateReceived

    override val videoSentBytesRateBitrateKbps: Long get() = senderLegacyStats.videoBytesSentBitrateKbps
    override val videoSentFramesRate: Long get() = senderLegacyStats.videoGoogFrameRateSent
}
