/*
 * The statistics of one WebRTC connection (PelvitorWebRtcConnectionStats, or
 * PelvitorWebRtcConnectionLegacyStats on older stacks; PelvitorWebRtcConnectionStatsProvider picks
 * one): getStats asks the peer connection for a report of the sender or receiver half and keeps
 * its values, cleanStats drops one half, and the values are read back through these properties.
 * Written from those implementations and their callers.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.android.webrtc.connection.PelvitorWebRtcConnectionStatsProvider.WebrtcConnectionStatsType
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcMetrics
import org.webrtc.PeerConnection

interface WebRtcConnectionStats {
    val audioReceivedBytesRateBitrateKbps: Long

    val audioSentBytesRateBitrateKbps: Long

    val lastDownlinkChangeType: LastDownlinkChangeType

    val localAudioCodecName: String

    val localAudioOutputLevel: Double

    val localVideoCodecName: String

    val localVideoFrameHeight: Long

    val localVideoFrameWidth: Long

    val receiverTimerInterval: Long

    val remoteAudioCodecName: String

    val remoteAudioOutputLevel: Double

    val remoteVideoCodecName: String

    val remoteVideoFrameHeight: Long

    val remoteVideoFrameWidth: Long

    val senderTimerInterval: Long

    val videoReceivedBytesRateBitrateKbps: Long

    val videoReceivedFramesDecodedRate: Long

    val videoReceivedFramesDroppedRate: Long

    val videoReceivedFramesReceivedRate: Long

    val videoSentBytesRateBitrateKbps: Long

    val videoSentFramesRate: Long

    fun cleanStats(name: WebrtcConnectionStatsType)

    fun getStats(peerConnection: PeerConnection?, name: WebrtcConnectionStatsType, intervalMillis: Long, metrics: WebRtcMetrics?, directionId: String)
}
