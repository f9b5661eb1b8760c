/*
 * Holds one direction pair's WebRTC statistics: a receiver half and a sender half, each a
 * separately replaceable object. Every metric the WebRtcConnectionStats interface exposes is a
 * getter that reads from whichever half owns it. getStats asks the PeerConnection for a report
 * asynchronously. When the report arrives, parseRtcStatsReport is run against this instance with
 * the requested direction, so the values update only after delivery. cleanStats resets one half to
 * its defaults and leaves the other half untouched.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.webrtc.parseRtcStatsReport
import com.zennotor.vcc.android.webrtc.connection.PelvitorWebRtcConnectionStatsProvider.WebrtcConnectionStatsType
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcMetrics
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import org.webrtc.StatsObserver
import org.webrtc.StatsReport

/**
 * The fields are vars because cleanStats swaps a half for a new object and the parser writes into
 * this instance, while the data class equality and toString cover all three fields.
 */
data class PelvitorWebRtcConnectionStats(
        var codecList: Map<String, String> = emptyMap(),
        var receiverStats: PelvitorWebRtcConnectionReceiverStats = PelvitorWebRtcConnectionReceiverStats(),
        var senderStats: PelvitorWebRtcConnectionSenderStats = PelvitorWebRtcConnectionSenderStats()
) : WebRtcConnectionStats {

    /**
     * Only the named half is replaced, so a provider cancelling RECEIVER keeps any SENDER values
     * that another provider with the same directionId is still filling.
     */
    override fun cleanStats(name: WebrtcConnectionStatsType) {
        when (name) {
            WebrtcConnectionStatsType.RECEIVER -> receiverStats = PelvitorWebRtcConnectionReceiverStats()
            WebrtcConnectionStatsType.SENDER -> senderStats = PelvitorWebRtcConnectionSenderStats()
        }
    }

    /**
     * These getters dereference the current half on every read, so after cleanStats they return
     * the defaults of the newly created object rather than stale numbers.
     */
    override val audioReceivedBytesRateBitrateKbps: Long
        get() = receiverStats.audioReceivedBytesRateBitrateKbps

    override val audioSentBytesRateBitrateKbps: Long
        get() = senderStats.audioSentBytesRateBitrateKbps


    override val lastDownlinkChangeType: LastDownlinkChangeType
        get() = receiverStats.lastDownlinkChangeType

    override val localAudioCodecName: String
        get() = senderStats.localAudioCodecName

    override val localAudioOutputLevel: Double
        get() = senderStats.localAudioOutputLevel

    override val localVideoCodecName: String
        get() = senderStats.localVideoCodecName

    override val localVideoFrameHeight: Long
        get() = senderStats.localVideoFrameHeight

    override val localVideoFrameWidth: Long
        get() = senderStats.localVideoFrameWidth

    override val receiverTimerInterval: Long
        get() = receiverStats.receiverTimerInterval

    override val remoteAudioCodecName: String
        get() = receiverStats.remoteAudioCodecName

    override val remoteAudioOutputLevel: Double
        get() = receiverStats.remoteAudioOutputLevel

    override val remoteVideoCodecName: String
        get() = receiverStats.remoteVideoCodecName

    override val remoteVideoFrameHeight: Long
        get() = receiverStats.remoteVideoFrameHeight

    override val remoteVideoFrameWidth: Long
        get() = receiverStats.remoteVideoFrameWidth

    override val senderTimerInterval: Long
        get() = senderStats.senderTimerInterval


    /**
     * This returns before any numbers change: the PeerConnection fills the report later, and the
     * getters keep showing the previous delivery until then.
     */
    override fun getStats(peerConnection: PeerConnection?, name: WebrtcConnectionStatsType, intervalMillis: Long, metrics: WebRtcMetrics?, directionId: String) {
        // With a null peerConnection nothing is requested and the stored stats stay as they are.
        peerConnection?.getStats(object : StatsObserver, RTCStatsCollectorCallback {
            // Only the legacy report callback lands here, and it is traced but never parsed.
            override fun onComplete(statsReportArray: Array<out StatsReport>?) {
                TraceLog.trace("getStats onComplete statsReportArray:$statsReportArray")
            }

            override fun onStatsDelivered(rtcStatsReport: RTCStatsReport?) {
                TraceLog.trace("getStats onStatsDelivered rtcStatsReport:$rtcStatsReport")
                // The labelled this passes the stats object rather than the anonymous callback, so
                // the parsed values are written to the half selected by name; a null report is
                // skipped.
                rtcStatsReport?.let { this@PelvitorWebRtcConnectionStats.parseRtcStatsReport(it, name, intervalMillis, directionId) }
            }
        }
        )
    }

    override val videoReceivedBytesRateBitrateKbps: Long
        get() = receiverStats.videoReceivedBytesRateBitrateKbps

    override val videoReceivedFramesDecodedRate: Long
        get() = receiverStats.videoReceivedFramesDecodedRate

    override val videoReceivedFramesDroppedRate: Long
        get() = receiverStats.videoReceivedFramesDroppedRate

    override val videoReceivedFramesReceivedRate: Long
        get() = receiverStats.videoReceivedFramesReceivedRate

    override val videoSentBytesRateBitrateKbps: Long
        get() = senderStats.videoSentBytesRateBitrateKbps

    override val videoSentFramesRate: Long
        get() = senderStats.videoSentFramesRate

}
