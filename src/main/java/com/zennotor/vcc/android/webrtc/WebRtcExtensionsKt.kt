/*
 * Turns WebRTC statistics into fields on the connection-stats holders, and maps between direction
 * ids, credential ids and media constraints. There are two parallel paths. The legacy
 * Array<StatsReport> path enters through parseLegacyStatsReport, and the RTCStatsReport path
 * enters through parseRtcStatsReport. Each path logs every entry when TraceLog is enabled, then
 * dispatches on RECEIVER or SENDER to a parser that turns cumulative counters into per-second
 * rates. Those parsers keep state across calls in the holder objects: a timestamp and the previous
 * counter values, advanced after each rate is computed. Legacy parsers also forward each media
 * report with its bitrate through pushMetrics.
 */
package com.zennotor.vcc.android.webrtc

import timber.log.Timber
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.android.webrtc.connection.PelvitorWebRtcConnectionLegacyStats
import com.zennotor.vcc.android.webrtc.connection.PelvitorWebRtcConnectionStats
import com.zennotor.vcc.android.webrtc.connection.PelvitorWebRtcConnectionStatsProvider.WebrtcConnectionStatsType
import com.zennotor.vcc.android.webrtc.constraints.PelvitorWebRtcPeerMediaConstraintsDefault
import com.zennotor.vcc.android.webrtc.constraints.PelvitorWebRtcPeerMediaConstraintsOlp
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcMetrics
import java.math.BigInteger
import org.webrtc.MediaConstraints
import org.webrtc.RTCStats
import org.webrtc.RTCStatsReport
import org.webrtc.StatsReport

/**
 * Maps a client-to-agent direction id to its agent id, so "c2aII" gives "aII". Any other input,
 * including an agent-to-client id such as "a2c", is logged as an error and yields an empty string
 * instead of throwing.
 */
fun String.mapToReconnectId(): String {
    return when (this) {
        "c2a" -> "a"
        "c2aII" -> "aII"
        else -> {
            Timber.e("mapToReconnectId wrong direction id:$this")
            ""
        }
    }
}

/**
 * Takes the text before the first "2" in connectionDirectionId. "aII2c" gives "aII", but "c2a"
 * gives "c". When there is no "2", split returns the whole string as its only element, so first()
 * never throws.
 */
fun WebRtcSignallingDto.connectionDirectionAgentId(): String {
    return this.connectionDirectionId.split("2").first()
}

/**
 * The inverse of mapToReconnectId: "a" becomes "c2a" and "aII" becomes "c2aII". Unknown ids are
 * logged and map to an empty string.
 */
internal fun String.mapToClientToAgentCredentialsId(): String = when (this) {
    "a" -> "c2a"
    "aII" -> "c2aII"
    else -> {
        Timber.e("mapToClientToAgentCredentialsId wrong direction id:$this")
        ""
    }
}

/**
 * Builds the agent-to-client id, which connectionDirectionAgentId can split back: "aII" gives
 * "aII2c", and splitting that on "2" returns "aII" again. Unknown ids are logged and give an empty
 * string.
 */
internal fun String.mapToAgentToClientCredentialsId(): String = when (this) {
    "a" -> "a2c"
    "aII" -> "aII2c"
    else -> {
        Timber.e("mapToAgentToClientCredentialsId wrong direction id:$this")
        ""
    }
}

/**
 * The when is an expression over an enum, so every SenderMode needs a branch; adding a mode
 * without one fails to compile. A new constraints object is created on each call.
 */
internal fun SenderMode.mapToConstraints(): MediaConstraints {
    return when (this) {
        SenderMode.DEFAULT -> PelvitorWebRtcPeerMediaConstraintsDefault()
        SenderMode.OLP -> PelvitorWebRtcPeerMediaConstraintsOlp()
    }
}

/**
 * Entry point for the legacy path. The stats holder is both the receiver and the target: the
 * direction parser updates it in place, then the sampling interval is stored. Any exception from
 * parsing, such as a non-numeric value or a failed cast, is caught and logged. Fields written
 * before the failure keep their new values, and the interval is not stored for that call.
 */
fun PelvitorWebRtcConnectionLegacyStats.parseLegacyStatsReport(
    statsReport: Array<StatsReport>,
    name: WebrtcConnectionStatsType,
    intervalMillis: Long,
    metrics: WebRtcMetrics?,
    directionId: String
) {
    try {
        // Logs the raw reports before parsing, so they are traced even when parsing later throws.
        logAllStatMembers(statsReport, name, directionId)
        when (name) {
            WebrtcConnectionStatsType.RECEIVER -> {
                parseReceiverRtcLegacyStatReport(
                    statsReport = statsReport,
                    stats = this,
                    metrics = metrics
                )
                // Also reached when the parser returns early because no time has elapsed, so the
                // interval is stored even though no rates changed.
                this.receiverLegacyStats.receiverTimerInterval = intervalMillis
            }
            WebrtcConnectionStatsType.SENDER -> {
                parseSenderRtcLegacyStatReport(
                    statsReport = statsReport,
                    stats = this,
                    metrics = metrics
                )
                this.senderLegacyStats.senderTimerInterval = intervalMillis
            }
        }
        // Formats the whole holder through its toString only for tracing; nothing else reads this
        // string.
        TraceLog.trace("Webrtc legacy stats reported parsed to:" + this)
    } catch (exception: Exception) {
        Timber.e(exception, "Parsing webrtc legacy stats report problem")
    }
}

/**
 * Same flow as parseLegacyStatsReport for RTCStatsReport input, but no WebRtcMetrics are pushed.
 * Exceptions are caught and logged here, leaving earlier writes on the holder in place.
 */
internal fun PelvitorWebRtcConnectionStats.parseRtcStatsReport(
    rtcStatsReport: RTCStatsReport,
    name: WebrtcConnectionStatsType,
    intervalMillis: Long,
    directionId: String
) {
    try {
        logAllStatMembers(rtcStatsReport, name, directionId)
        val remoteInboundRtps =
            rtcStatsReport.statsMap.values.filter { it.type == "remote-inbound-rtp" }
        val remoteOutboundRtps =
            rtcStatsReport.statsMap.values.filter { it.type == "remote-outbound-rtp" }
        val csrcs = rtcStatsReport.statsMap.values.filter { it.type == "csrc" }
        val dataChannels = rtcStatsReport.statsMap.values.filter { it.type == "data-channel" }
        val senders = rtcStatsReport.statsMap.values.filter { it.type == "sender" }
        val receivers = rtcStatsReport.statsMap.values.filter { it.type == "receiver" }
        when (name) {
            WebrtcConnectionStatsType.RECEIVER -> {
                parseReceiverRtcStatReport(
                    rtcStatsReport = rtcStatsReport,
                    stats = this
                )
                // Set after the parser returns, whether it parsed or returned early.
                this.receiverStats.receiverTimerInterval = intervalMillis
            }
            WebrtcConnectionStatsType.SENDER -> {
                parseSenderRtcStatReport(
                    rtcStatsReport = rtcStatsReport,
                    stats = this
                )
                this.senderStats.senderTimerInterval = intervalMillis
            }
        }
        TraceLog.trace("Webrtc stats reported parsed to:" + this)
    } catch (exception: Exception) {
        Timber.e(exception, "Parsing webrtc stats report problem")
    }
}

/**
 * Prefixes "members:" and appends each value's toString with no separator. For
 * Array<StatsReport.Value> this overload is chosen over the generic Array<T>.asString because its
 * receiver is more specific. The legacy logAllStatMembers relies on that choice.
 */
fun Array<StatsReport.Value>.asString(): String {
    return StringBuilder().apply {
        this.append("members:")
        this@asString.forEach {
            this.append(it.toString())
        }
    }
        .toString()
}

/**
 * Writes one debug line per stats entry with its type, member keys and member values. The map is
 * iterated only while TraceLog.ENABLED is true. It shares its name with the Array<StatsReport>
 * overload, and the call picks one by argument type.
 */
internal fun logAllStatMembers(
    rtcStatsReport: RTCStatsReport,
    name: WebrtcConnectionStatsType,
    directionId: String
) {
    if (TraceLog.ENABLED) {
        rtcStatsReport.statsMap.values.forEach {
            val members = it.members
            Timber.d("WebRTC members name:$name, directionId:$directionId, type:${it.type}:[keys:${members.keys}, values:${members.values}]")
        }
    }
}

/**
 * Reads the legacy receiver report and turns cumulative byte counters into kbps. The timestamp and
 * previous byte counts in receiverLegacyStats from the last call are the baseline, so no other
 * code should change them between calls. Absent numeric fields default to 0. Present ones are
 * parsed from strings with toLong or toFloat, so a non-numeric value throws to the caller's catch.
 */
fun parseReceiverRtcLegacyStatReport(
    statsReport: Array<StatsReport>,
    stats: PelvitorWebRtcConnectionLegacyStats,
    metrics: WebRtcMetrics?
) {
    stats.receiverLegacyStats.receiverTimestamp = System.currentTimeMillis()
    // Elapsed seconds as a Float, so 1500 ms gives 1.5f.
    val timeCalc: Float =
        ((stats.receiverLegacyStats.receiverTimestamp - stats.receiverLegacyStats.previousReceiverTimestamp).toFloat()) / 1000//seconds
    // Zero only when both timestamps fall in the same millisecond. The call then returns before
    // touching any baseline, so the divisions below never divide by zero.
    if (timeCalc == 0f) {
        return
    }
    // The baseline timestamp moves forward before any media is read, so if a later step throws,
    // the next call still measures from this moment.
    stats.receiverLegacyStats.previousReceiverTimestamp = stats.receiverLegacyStats.receiverTimestamp

    val libjingleSessions = statsReport.filter { it.type == "googLibjingleSession" }
    val videoBwes = statsReport.filter { it.type == "VideoBwe" }
    val remoteSsrcs = statsReport.filter { it.type == "remoteSsrc" }
    val tracks = statsReport.filter { it.type == "googTrack" }
    val localCandidates = statsReport.filter { it.type == "localcandidate" }
    val remoteCandidates = statsReport.filter { it.type == "remotecandidate" }
    val transports = statsReport.filter { it.type == "googTransport" }
    val components = statsReport.filter { it.type == "googComponent" }
    val candidatePairs = statsReport.filter { it.type == "googCandidatePair" }
    val certificates = statsReport.filter { it.type == "googCertificate" }
    val bandwidthEstimations = statsReport.filter { it.type == "bweforvideo" }

    //audio group
    val inboundAudioRtps: StatsReport? = statsReport.filter { it.type == "ssrc" }
        .firstOrNull { it.values.any { it.name == "mediaType" && it.value == "audio" } }
    //video group
    val inboundVideoRtps: StatsReport? = statsReport.filter { it.type == "ssrc" }
        .firstOrNull { it.values.any { it.name == "mediaType" && it.value == "video" } }

    // Uses the first ssrc report whose mediaType value is audio. When there is none, the audio
    // fields and their baselines keep their old values.
    if (inboundAudioRtps != null) {
        //stats from group
        stats.receiverLegacyStats.audioOutputLevel =
            inboundAudioRtps.values.find { it.name == "audioOutputLevel" }?.value?.toLong() ?: 0
        stats.receiverLegacyStats.audioBytesReceived =
            inboundAudioRtps.values.find { it.name == "bytesReceived" }?.value?.toLong() ?: 0
        stats.receiverLegacyStats.audioPacketsReceived =
            inboundAudioRtps.values.find { it.name == "packetsReceived" }?.value?.toLong() ?: 0
        stats.receiverLegacyStats.audioTotalAudioEnergy =
            inboundAudioRtps.values.find { it.name == "totalAudioEnergy" }?.value?.toFloat() ?: 0f

        //audioReceivedBytesRateBitrate
        stats.receiverLegacyStats.audioBytesReceivedBitrateKbps =
            ((stats.receiverLegacyStats.audioBytesReceived - stats.receiverLegacyStats.previousAudioBytesReceived).toFloat() / (timeCalc) * 0.008f).toLong()

        // Bytes per second times 0.008 gives kilobits per second: 250000 new bytes over 2.0 s is
        // 125000 * 0.008 = 1000 kbps, truncated by toLong. The byte baseline is advanced only
        // after the rate, so the next call sees just the newer bytes.
        stats.receiverLegacyStats.previousAudioBytesReceived = stats.receiverLegacyStats.audioBytesReceived

        // Forwards the whole audio report with its bitrate; nothing is built or sent when metrics
        // is null.
        pushMetrics(inboundAudioRtps, metrics, stats.receiverLegacyStats.audioBytesReceivedBitrateKbps)
    }
    // Uses the first ssrc report whose mediaType value is video. Each numeric field falls back to
    // 0 when absent.
    if (inboundVideoRtps != null) {
        //stats from group
        stats.receiverLegacyStats.videoBytesReceived =
            inboundVideoRtps.values.find { it.name == "bytesReceived" }?.value?.toLong() ?: 0
        stats.receiverLegacyStats.videoFramesDecoded =
            inboundVideoRtps.values.find { it.name == "framesDecoded" }?.value?.toLong() ?: 0
        stats.receiverLegacyStats.videoPacketsLost =
            inboundVideoRtps.values.find { it.name == "packetsLost" }?.value?.toLong() ?: 0
        stats.receiverLegacyStats.videoPacketsReceived =
            inboundVideoRtps.values.find { it.name == "packetsReceived" }?.value?.toLong() ?: 0
        // Unlike the numeric fields, this one has no default. A missing googCodecName keeps the
        // name from the previous call.
        stats.receiverLegacyStats.videoGoogCodecName =
            inboundVideoRtps.values.find { it.name == "googCodecName" }?.value ?: stats.receiverLegacyStats.videoGoogCodecName
        stats.receiverLegacyStats.videoGoogFrameHeightReceived =
            inboundVideoRtps.values.find { it.name == "googFrameHeightReceived" }?.value?.toLong()
                ?: 0
        stats.receiverLegacyStats.videoGoogFrameRateDecoded =
            inboundVideoRtps.values.find { it.name == "googFrameRateDecoded" }?.value?.toLong() ?: 0
        stats.receiverLegacyStats.videoGoogFrameRateOutput =
            inboundVideoRtps.values.find { it.name == "googFrameRateOutput" }?.value?.toLong() ?: 0
        stats.receiverLegacyStats.videoGoogFrameRateReceived =
            inboundVideoRtps.values.find { it.name == "googFrameRateReceived" }?.value?.toLong()
                ?: 0
        stats.receiverLegacyStats.videoGoogFrameWidthReceived =
            inboundVideoRtps.values.find { it.name == "googFrameWidthReceived" }?.value?.toLong()
                ?: 0


        //videoReceivedBytesRateBitrate
        stats.receiverLegacyStats.videoBytesReceivedBitrateKbps =
            ((stats.receiverLegacyStats.videoBytesReceived - stats.receiverLegacyStats.previousVideoBytesReceived).toFloat() / (timeCalc) * 0.008f).toLong()


        // The byte and frame-rate counts become the baselines for the next call.
        stats.receiverLegacyStats.previousVideoBytesReceived = stats.receiverLegacyStats.videoBytesReceived
        stats.receiverLegacyStats.previousVideoGoogFrameRateReceived = stats.receiverLegacyStats.videoGoogFrameRateReceived
        stats.receiverLegacyStats.previousVideoGoogFrameRateDecoded = stats.receiverLegacyStats.videoGoogFrameRateDecoded

        // The sign of the bitrate change picks the direction. For example, 800 kbps last time and
        // 600 now gives signum(-200) = -1.0, which is DOWN; an equal rate gives NONE.
        stats.receiverLegacyStats.lastDownlinkChangeType =
            when (
                Math.signum(
                    (stats.receiverLegacyStats.videoBytesReceivedBitrateKbps - stats.receiverLegacyStats.previousVideoBytesReceivedBitrateKbps).toDouble()
                )
            ) {
                -1.0 -> LastDownlinkChangeType.DOWN
                0.0 -> LastDownlinkChangeType.NONE
                1.0 -> LastDownlinkChangeType.UP
                else -> LastDownlinkChangeType.NONE
            }
        // Must come after the comparison above. Written earlier, the difference would always be
        // zero and the result always NONE.
        stats.receiverLegacyStats.previousVideoBytesReceivedBitrateKbps = stats.receiverLegacyStats.videoBytesReceivedBitrateKbps

        pushMetrics(inboundVideoRtps, metrics, stats.receiverLegacyStats.videoBytesReceivedBitrateKbps)
    }
    Timber.apply {
        Timber.d("WebRTC rate stats audioReceivedBytesRateBitrateKbps [kbps]: ${stats.receiverLegacyStats.audioBytesReceivedBitrateKbps}, videoReceivedBytesRateBitrateKbps [kbps]: ${stats.receiverLegacyStats.videoBytesReceivedBitrateKbps}")
        // The dropped-frames rate is logged as -1 because this path reads no dropped-frame value.
        Timber.d("WebRTC rate stats videoFramesRate: videoReceivedFramesRate [fps]: ${stats.receiverLegacyStats.videoGoogFrameRateReceived}, videoFramesDecodedRate [fps]: ${stats.receiverLegacyStats.videoGoogFrameRateDecoded}, videoFramesDroppedRate [fps]: ${-1}")
    }
}


/**
 * Sender counterpart of parseReceiverRtcLegacyStatReport, with its baseline in senderLegacyStats.
 * Here calls less than a whole second apart return early, while the rates divide by the exact
 * elapsed time: 1999 ms counts as 1.999 seconds.
 */
fun parseSenderRtcLegacyStatReport(
    statsReport: Array<StatsReport>,
    stats: PelvitorWebRtcConnectionLegacyStats,
    metrics: WebRtcMetrics?
) {
    stats.senderLegacyStats.senderTimestamp = System.currentTimeMillis()
    val elapsedMs = stats.senderLegacyStats.senderTimestamp - stats.senderLegacyStats.previousSenderTimestamp
    val timeCalc: Long = elapsedMs / 1000//seconds
    // The baseline timestamp is not moved on this return. So for calls 700 ms apart, the first
    // returns and the second sees 1400 ms and parses, with the rates divided by 1.4 seconds.
    if (timeCalc == 0L) {
        return
    }
    val elapsedSeconds: Float = elapsedMs / 1000f
    stats.senderLegacyStats.previousSenderTimestamp = stats.senderLegacyStats.senderTimestamp

    val libjingleSessions = statsReport.filter { it.type == "googLibjingleSession" }
    val videoBwes = statsReport.filter { it.type == "VideoBwe" }
    val remoteSsrcs = statsReport.filter { it.type == "remoteSsrc" }
    val tracks = statsReport.filter { it.type == "googTrack" }
    val localCandidates = statsReport.filter { it.type == "localcandidate" }
    val remoteCandidates = statsReport.filter { it.type == "remotecandidate" }
    val transports = statsReport.filter { it.type == "googTransport" }
    val components = statsReport.filter { it.type == "googComponent" }
    val candidatePairs = statsReport.filter { it.type == "googCandidatePair" }
    val certificates = statsReport.filter { it.type == "googCertificate" }
    val bandwidthEstimations = statsReport.filter { it.type == "bweforvideo" }

    //audio group
    val outboundAudioRtps: StatsReport? = statsReport.filter { it.type == "ssrc" }
        .firstOrNull { it.values.any { it.name == "mediaType" && it.value == "audio" } }
    //video group
    val outboundVideoRtps: StatsReport? = statsReport.filter { it.type == "ssrc" }
        .firstOrNull { it.values.any { it.name == "mediaType" && it.value == "video" } }

    // Uses the first ssrc report tagged audio. Input level, bytes, packets and energy come from
    // it, each 0 when absent.
    if (outboundAudioRtps != null) {
        //stats from group
        stats.senderLegacyStats.audioInputLevel =
            outboundAudioRtps.values.find { it.name == "audioInputLevel" }?.value?.toLong() ?: 0
        stats.senderLegacyStats.audioBytesSent =
            outboundAudioRtps.values.find { it.name == "bytesSent" }?.value?.toLong() ?: 0
        stats.senderLegacyStats.audioPacketsSent =
            outboundAudioRtps.values.find { it.name == "packetsSent" }?.value?.toLong() ?: 0
        stats.senderLegacyStats.audioTotalAudioEnergy =
            outboundAudioRtps.values.find { it.name == "totalAudioEnergy" }?.value?.toFloat() ?: 0f
        //audioSentBytesRateBitrate
        stats.senderLegacyStats.audioBytesSentBitrateKbps =
            ((stats.senderLegacyStats.audioBytesSent - stats.senderLegacyStats.previousAudioBytesSent).toFloat() / (elapsedSeconds) * 0.008f).toLong()

        // The byte baseline is advanced after the rate, as on the receiver side.
        stats.senderLegacyStats.previousAudioBytesSent = stats.senderLegacyStats.audioBytesSent

        pushMetrics(outboundAudioRtps, metrics, stats.senderLegacyStats.audioBytesSentBitrateKbps)
    }
    // Uses the first ssrc report tagged video.
    if (outboundVideoRtps != null) {
        //stats from group
        stats.senderLegacyStats.videoBytesSent =
            outboundVideoRtps.values.find { it.name == "bytesSent" }?.value?.toLong() ?: 0
        stats.senderLegacyStats.videoFramesEncoded =
            outboundVideoRtps.values.find { it.name == "framesEncoded" }?.value?.toLong() ?: 0
        stats.senderLegacyStats.videoPacketsLost =
            outboundVideoRtps.values.find { it.name == "packetsLost" }?.value?.toLong() ?: 0
        stats.senderLegacyStats.videoPacketsSent =
            outboundVideoRtps.values.find { it.name == "packetsSent" }?.value?.toLong() ?: 0
        // No default, so a missing googCodecName keeps the name from the previous call.
        stats.senderLegacyStats.videoGoogCodecName =
            outboundVideoRtps.values.find { it.name == "googCodecName" }?.value ?: stats.senderLegacyStats.videoGoogCodecName
        stats.senderLegacyStats.videoGoogFrameHeightSent =
            outboundVideoRtps.values.find { it.name == "googFrameHeightSent" }?.value?.toLong() ?: 0
        stats.senderLegacyStats.videoGoogFrameRateSent =
            outboundVideoRtps.values.find { it.name == "googFrameRateSent" }?.value?.toLong() ?: 0
        stats.senderLegacyStats.videoGoogFrameWidthSent =
            outboundVideoRtps.values.find { it.name == "googFrameWidthSent" }?.value?.toLong() ?: 0

        //videoSentBytesRateBitrate
        stats.senderLegacyStats.videoBytesSentBitrateKbps =
            ((stats.senderLegacyStats.videoBytesSent - stats.senderLegacyStats.previousVideoBytesSent).toFloat() / (elapsedSeconds) * 0.008f).toLong()

        // Byte and frame-rate baselines for the next call.
        stats.senderLegacyStats.previousVideoBytesSent = stats.senderLegacyStats.videoBytesSent
        stats.senderLegacyStats.previousVideoGoogFrameRateSent = stats.senderLegacyStats.videoGoogFrameRateSent

        // Forwards the video report and its bitrate; skipped when metrics is null.
        pushMetrics(outboundVideoRtps, metrics, stats.senderLegacyStats.videoBytesSentBitrateKbps)
    }
    Timber.apply {
        Timber.d("WebRTC rate stats audioSentBytesRateBitrateKbps [kbps]: ${stats.senderLegacyStats.audioBytesSentBitrateKbps}, videoSentBytesRateBitrateKbps [kbps]: ${stats.senderLegacyStats.videoBytesSentBitrateKbps}, timeCalculated:$timeCalc, byteScale:${0.008f}")
    }
}

/**
 * Receiver parser for the standard RTCStatsReport. Member values are typed objects cast directly:
 * BigInteger for bytes, Long for frame counts, Double for audio level, Int for port and String for
 * ip. A member of any other type throws to the caller's catch. Rates are computed at the end even
 * when no entry was found; the counters then keep their old values and the deltas are 0.
 */
fun parseReceiverRtcStatReport(
    rtcStatsReport: RTCStatsReport,
    stats: PelvitorWebRtcConnectionStats
) {
    stats.receiverStats.receiverTimestamp = System.currentTimeMillis()
    // Float seconds, as on the legacy receiver path; returns only when both timestamps share a
    // millisecond.
    val timeCalc: Float =
        ((stats.receiverStats.receiverTimestamp - stats.receiverStats.previousReceiverTimestamp).toFloat()) / 1000//seconds
    if (timeCalc == 0f) {
        return
    }
    stats.receiverStats.previousReceiverTimestamp = stats.receiverStats.receiverTimestamp
    //codecList = mapOf<StatusId, MimeType + ClockRate>
    val codecList = rtcStatsReport.statsMap.values.filter { it.type == "codec" }
        .associate {
            (it.id as String) to "${it.members["mimeType"] as String}/${it.members["clockRate"]}"
        }
    // The codec table is rebuilt from this report and replaces the one on the shared holder, which
    // the sender parser also overwrites. Each entry maps a codec stats id to mimeType and
    // clockRate, so mimeType "audio/opus" with clockRate 48000 becomes "audio/opus/48000".
    stats.codecList = codecList

    //audio group
    val inboundAudioRtps: RTCStats? = rtcStatsReport.statsMap.values.filter { it.type == "inbound-rtp" }
        .firstOrNull { it.members["mediaType"] == "audio" }
    //video group
    val inboundVideoRtps: RTCStats? = rtcStatsReport.statsMap.values.filter { it.type == "inbound-rtp" }
        .firstOrNull { it.members["mediaType"] == "video" }

    // Uses the first inbound-rtp entry whose mediaType member is audio. Its codecId is looked up
    // in the table just built; an id not in it gives the text "null", because toString is called
    // on the missing entry.
    if (inboundAudioRtps != null) {
        //stats from group
        inboundAudioRtps.members?.let { members ->
            (members["bytesReceived"])?.let {
                // BigInteger.toInt keeps only the low 32 bits of the byte count.
                stats.receiverStats.audioReceivedBytes = (it as BigInteger).toInt()
            }
            (members["codecId"])?.let { codecId ->
                stats.receiverStats.remoteAudioCodecName = stats.codecList[codecId.toString()].toString()
            }
        }
    }
    // Uses the first inbound-rtp entry whose mediaType member is video, handled like audio.
    if (inboundVideoRtps != null) {
        //stats from group
        inboundVideoRtps.members?.let { members ->
            (members["bytesReceived"])?.let {
                stats.receiverStats.videoReceivedBytes = (it as BigInteger).toInt()
            }
            (members["codecId"])?.let { codecId ->
                stats.receiverStats.remoteVideoCodecName = stats.codecList[codecId.toString()].toString()
            }
        }
    }

    val peerConnection = rtcStatsReport.statsMap.values.filter { it.type == "peer-connection" }
    val stream = rtcStatsReport.statsMap.values.filter { it.type == "stream" }

    //audio track
    val inboundTrackAudio: RTCStats? = rtcStatsReport.statsMap.values.filter { it.type == "track" }
        .firstOrNull { it.members["kind"] == "audio" && it.members["remoteSource"] == true }
    // Only a track flagged remoteSource true is taken as received media.
    if (inboundTrackAudio != null) {
        inboundTrackAudio.members?.let { members ->
            (members["audioLevel"])?.let {
                stats.receiverStats.remoteAudioOutputLevel = it as Double
            }
        }
    }

    //video track
    val inboundTrackVideo: RTCStats? = rtcStatsReport.statsMap.values.filter { it.type == "track" }
        .firstOrNull { it.members["kind"] == "video" && it.members["remoteSource"] == true }
    // Frame size and cumulative frame counters of the received video track, each read as a Long.
    if (inboundTrackVideo != null) {
        inboundTrackVideo.members?.let { members ->
            (members["frameWidth"])?.let {
                stats.receiverStats.remoteVideoFrameWidth = it as Long
            }
            (members["frameHeight"])?.let {
                stats.receiverStats.remoteVideoFrameHeight = it as Long
            }
            (members["framesReceived"])?.let {
                stats.receiverStats.videoReceivedFramesReceived = it as Long
            }
            (members["framesDecoded"])?.let {
                stats.receiverStats.videoReceivedFramesDecoded = it as Long
            }
            (members["framesDropped"])?.let {
                stats.receiverStats.videoReceivedFramesDropped = it as Long
            }
        }
    }

    val transport = rtcStatsReport.statsMap.values.filter { it.type == "transport" }

    val candidatePair = rtcStatsReport.statsMap.values.filter { it.type == "candidate-pair" }

    val candidatePairRemote: RTCStats? = rtcStatsReport.statsMap.values.filter { it.type == "remote-candidate" }
        .lastOrNull()
    // Takes the last remote-candidate entry in the map's iteration order; any others are ignored.
    if (candidatePairRemote != null) {
        candidatePairRemote.members?.let { members ->
            (members["ip"])?.let {
                stats.receiverStats.remoteIp = it as String
            }
            (members["port"])?.let {
                // The port is cast to Int, while the frame counts above are cast to Long.
                stats.receiverStats.remotePort = it as Int
            }
            (members["protocol"])?.let {
                stats.receiverStats.remoteProtocol = it as String
            }
        }
    }

    val certificates = rtcStatsReport.statsMap.values.filter { it.type == "certificate" }

    // Same conversion as the legacy path: 62500 more bytes over 0.5 s is 125000 * 0.008 = 1000
    // kbps.
    stats.receiverStats.audioReceivedBytesRateBitrateKbps = (((stats.receiverStats.audioReceivedBytes - stats.receiverStats.previousAudioReceivedBytes).toFloat()) / (timeCalc) * 0.008f).toLong()
    stats.receiverStats.videoReceivedBytesRateBitrateKbps = (((stats.receiverStats.videoReceivedBytes - stats.receiverStats.previousVideoReceivedBytes).toFloat()) / (timeCalc) * 0.008f).toLong()

    stats.receiverStats.previousAudioReceivedBytes = stats.receiverStats.audioReceivedBytes
    stats.receiverStats.previousVideoReceivedBytes = stats.receiverStats.videoReceivedBytes

    // Frame counters become per-second rates without the 0.008 factor, so 45 more frames over 1.5
    // s gives 30 fps.
    stats.receiverStats.videoReceivedFramesReceivedRate = ((stats.receiverStats.videoReceivedFramesReceived - stats.receiverStats.previousVideoReceivedFramesReceived).toFloat() / timeCalc).toLong()

    stats.receiverStats.videoReceivedFramesDecodedRate = ((stats.receiverStats.videoReceivedFramesDecoded - stats.receiverStats.previousVideoReceivedFramesDecoded).toFloat() / timeCalc).toLong()

    stats.receiverStats.videoReceivedFramesDroppedRate = ((stats.receiverStats.videoReceivedFramesDropped - stats.receiverStats.previousVideoReceivedFramesDropped).toFloat() / timeCalc).toLong()

    // Frame baselines are advanced only after all three rates are computed.
    stats.receiverStats.previousVideoReceivedFramesReceived = stats.receiverStats.videoReceivedFramesReceived
    stats.receiverStats.previousVideoReceivedFramesDecoded = stats.receiverStats.videoReceivedFramesDecoded
    stats.receiverStats.previousVideoReceivedFramesDropped = stats.receiverStats.videoReceivedFramesDropped

    // Same sign-based choice as the legacy path: a rise gives UP, a fall DOWN, no change NONE.
    stats.receiverStats.lastDownlinkChangeType = when (Math.signum((stats.receiverStats.videoReceivedBytesRateBitrateKbps - stats.receiverStats.previousVideoReceivedBytesRateBitrateKbps).toDouble())) {
        -1.0 -> LastDownlinkChangeType.DOWN
        0.0 -> LastDownlinkChangeType.NONE
        1.0 -> LastDownlinkChangeType.UP
        else -> LastDownlinkChangeType.NONE
    }
    // Must follow the comparison, otherwise the difference would always be zero.
    stats.receiverStats.previousVideoReceivedBytesRateBitrateKbps = stats.receiverStats.videoReceivedBytesRateBitrateKbps

    Timber.apply {
        Timber.d("WebRTC rate stats audioReceivedBytesRateBitrateKbps [kbps]: ${stats.receiverStats.audioReceivedBytesRateBitrateKbps}, videoReceivedBytesRateBitrateKbps [kbps]: ${stats.receiverStats.videoReceivedBytesRateBitrateKbps}")
        Timber.d("WebRTC rate stats videoFramesRate: videoReceivedFramesRate [fps]: ${stats.receiverStats.videoReceivedFramesReceivedRate}, videoFramesDecodedRate [fps]: ${stats.receiverStats.videoReceivedFramesDecodedRate}, videoFramesDroppedRate [fps]: ${stats.receiverStats.videoReceivedFramesDroppedRate}")
    }
}

/**
 * Sender counterpart of parseReceiverRtcStatReport. It reads outbound-rtp entries, local tracks
 * and the last local-candidate. Elapsed time is whole seconds as a Long, so calls less than 1000
 * ms apart return without moving the baseline timestamp.
 */
fun parseSenderRtcStatReport(
    rtcStatsReport: RTCStatsReport,
    stats: PelvitorWebRtcConnectionStats
) {
    stats.senderStats.senderTimestamp = System.currentTimeMillis()
    val timeCalc: Long = (stats.senderStats.senderTimestamp - stats.senderStats.previousSenderTimestamp) / 1000L//seconds
    if (timeCalc == 0L) {
        return
    }
    stats.senderStats.previousSenderTimestamp = stats.senderStats.senderTimestamp

    //codecList = mapOf<StatusId, MimeType + ClockRate>
    val codecList = rtcStatsReport.statsMap.values.filter { it.type == "codec" }
        .associate {
            (it.id as String) to "${it.members["mimeType"] as String}/${it.members["clockRate"]}"
        }
    // Replaces the shared codec table, which the receiver parser also writes.
    stats.codecList = codecList

    //audio group
    val inboundAudioRtps: RTCStats? = rtcStatsReport.statsMap.values.filter { it.type == "outbound-rtp" }
        .firstOrNull { it.members["mediaType"] == "audio" }
    //video group
    val inboundVideoRtps: RTCStats? = rtcStatsReport.statsMap.values.filter { it.type == "outbound-rtp" }
        .firstOrNull { it.members["mediaType"] == "video" }

    // This is the first outbound-rtp entry whose mediaType is audio; bytesSent is narrowed from
    // BigInteger to Int.
    if (inboundAudioRtps != null) {
        //stats from group
        inboundAudioRtps.members?.let { members ->
            (members["bytesSent"])?.let {
                stats.senderStats.audioSentBytes = (it as BigInteger).toInt()
            }
            (members["codecId"])?.let { codecId ->
                stats.senderStats.localAudioCodecName = stats.codecList[codecId.toString()].toString()
            }
        }
    }
    // The first outbound-rtp entry whose mediaType is video, handled like audio.
    if (inboundVideoRtps != null) {
        //stats from group
        inboundVideoRtps.members?.let { members ->
            (members["bytesSent"])?.let {
                stats.senderStats.videoSentBytes = (it as BigInteger).toInt()
            }
            (members["codecId"])?.let { codecId ->
                stats.senderStats.localVideoCodecName = stats.codecList[codecId.toString()].toString()
            }
        }
    }

    val peerConnection = rtcStatsReport.statsMap.values.filter { it.type == "peer-connection" }
    val stream = rtcStatsReport.statsMap.values.filter { it.type == "stream" }

    //audio track
    val inboundTrackAudio: RTCStats? = rtcStatsReport.statsMap.values.filter { it.type == "track" }
        .firstOrNull { it.members["kind"] == "audio" && it.members["remoteSource"] == false }
    // remoteSource false selects the locally captured track.
    if (inboundTrackAudio != null) {
        inboundTrackAudio.members?.let { members ->
            (members["audioLevel"])?.let {
                stats.senderStats.localAudioOutputLevel = it as Double
            }
        }
    }

    //video track
    val inboundTrackVideo: RTCStats? = rtcStatsReport.statsMap.values.filter { it.type == "track" }
        .firstOrNull { it.members["kind"] == "video" && it.members["remoteSource"] == false }
    if (inboundTrackVideo != null) {
        inboundTrackVideo.members?.let { members ->
            (members["frameWidth"])?.let {
                stats.senderStats.localVideoFrameWidth = it as Long
            }
            (members["frameHeight"])?.let {
                stats.senderStats.localVideoFrameHeight = it as Long
            }
            (members["framesSent"])?.let {
                stats.senderStats.videoSentFrames = it as Long
            }
        }
    }

    val transport = rtcStatsReport.statsMap.values.filter { it.type == "transport" }

    val candidatePair = rtcStatsReport.statsMap.values.filter { it.type == "candidate-pair" }

    val candidatePairLocal: RTCStats? = rtcStatsReport.statsMap.values.filter { it.type == "local-candidate" }
        .lastOrNull()
    // The last local-candidate in iteration order supplies the network type, ip, Int port and
    // protocol.
    if (candidatePairLocal != null) {
        candidatePairLocal.members?.let { members ->
            (members["networkType"])?.let {
                stats.senderStats.localNetworkType = it as String
            }
            (members["ip"])?.let {
                stats.senderStats.localIp = it as String
            }
            (members["port"])?.let {
                stats.senderStats.localPort = it as Int
            }
            (members["protocol"])?.let {
                stats.senderStats.localProtocol = it as String
            }
        }
    }

    val certificates = rtcStatsReport.statsMap.values.filter { it.type == "certificate" }

    // Only the division uses a Float form of timeCalc, so the result is truncated just once at the
    // end: 300000 more bytes over 3 s gives 100000 * 0.008 = 800 kbps.
    stats.senderStats.audioSentBytesRateBitrateKbps =
        ((stats.senderStats.audioSentBytes - stats.senderStats.previousAudioSentBytes).toFloat()
            / (timeCalc).toFloat() * 0.008f).toLong()

    stats.senderStats.videoSentBytesRateBitrateKbps =
        (((stats.senderStats.videoSentBytes - stats.senderStats.previousVideoSentBytes).toFloat()) / (timeCalc).toFloat() * 0.008f).toLong()

    stats.senderStats.previousAudioSentBytes = stats.senderStats.audioSentBytes
    stats.senderStats.previousVideoSentBytes = stats.senderStats.videoSentBytes

    // This is Long division, so 59 more frames over 2 s gives 29, not 29.5.
    stats.senderStats.videoSentFramesRate = ((stats.senderStats.videoSentFrames - stats.senderStats.previousVideoSentFrames) / timeCalc)

    // The frame baseline is advanced after the rate.
    stats.senderStats.previousVideoSentFrames = stats.senderStats.videoSentFrames

    Timber.apply {
        Timber.d("WebRTC rate stats audioSentBytesRateBitrateKbps [kbps]: ${stats.senderStats.audioSentBytesRateBitrateKbps}, videoSentBytesRateBitrateKbps [kbps]: ${stats.senderStats.videoSentBytesRateBitrateKbps}, timeCalculated:$timeCalc, byteScale:${0.008f}, minus:${(stats.senderStats.audioSentBytes - stats.senderStats.previousAudioSentBytes)}, minusToFloat:${(stats.senderStats.audioSentBytes - stats.senderStats.previousAudioSentBytes).toFloat()}, dzielnik:${(timeCalc).toFloat() * 0.008f}, wynikFloat:${((stats.senderStats.audioSentBytes - stats.senderStats.previousAudioSentBytes).toFloat() / (timeCalc).toFloat() * 0.008f)}, wynikLong:${((stats.senderStats.audioSentBytes - stats.senderStats.previousAudioSentBytes).toFloat() / (timeCalc).toFloat() * 0.008f).toLong()}")
    }
}

// printing the map stats
fun <T> Array<T>.asString(): String {
    // Builds a framed block with one line per element's toString, using the platform line
    // separator. An empty array yields only the two frame lines.
    val lineSeparator = System.lineSeparator()
    var statsText = "$lineSeparator--------------WebRtc stats--------------[$lineSeparator"
    this.forEach { statsReportHolder ->
        statsText += "${statsReportHolder}$lineSeparator"
    }
    statsText += "--------------WebRtc stats--------------]$lineSeparator"
    return statsText
}

// printing the map stats
fun logAllStatMembers(
    rtcStatsReport: Array<StatsReport>,
    name: WebrtcConnectionStatsType,
    directionId: String
) {
    // Legacy overload: the same TraceLog.ENABLED guard, but output goes through TraceLog.trace.
    // Each report's values are printed through the Array<StatsReport.Value>.asString extension.
    if (TraceLog.ENABLED) {
        rtcStatsReport.forEach {
            val members = it.values
            TraceLog.trace("WebRTC members name:$name, directionId:$directionId, type:${it.type}:[members:${members.asString()}]")
        }
    }
}

/**
 * Builds one flat map per report for WebRtcMetrics.push. Every value name maps to its raw value,
 * then id, type and bitrateKbps are added last, so they replace any value with the same name.
 * Because of the safe call, the map is not built at all when metrics is null.
 */
fun pushMetrics(statReport: StatsReport, metrics: WebRtcMetrics?, bitrateKbps: Long) {
    metrics?.push(mutableMapOf<String, Any>().apply {
        statReport.values.forEach { statsVal -> put(statsVal.name, statsVal.value) }
        put("id", statReport.id)
        put("type", statReport.type)
        put("bitrateKbps", bitrateKbps)
    })
}
