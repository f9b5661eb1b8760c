/*
 * Polls WebRTC connection statistics on a fixed-rate timer for one direction of one directionId.
 * Each tick requests a fresh report and immediately reads the shared stats object. It hands audio
 * and video snapshots to optional callbacks, and publishes an on-screen debug event when debug
 * options are allowed. Construction injects dependencies and starts the timer at once.
 * changeInterval restarts it and cancel stops it, drops the callbacks and resets this direction's
 * half of the shared stats.
 */
package com.zennotor.vcc.android.webrtc.connection

import javax.inject.Inject
import timber.log.Timber
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.service.ILogService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcGeneralScreenDebugInfo
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcMetrics
import org.webrtc.PeerConnection
import java.util.Timer
import java.util.TimerTask

/**
 * With the defaults, ticks fire at roughly 200, 1200, 2200 ms after start; scheduleAtFixedRate
 * tries to keep that cadence even if a tick runs late.
 */
class PelvitorWebRtcConnectionStatsProvider(
        val metrics: WebRtcMetrics?,
        val name: WebrtcConnectionStatsType,
        private val peerConnection: PeerConnection?,
        private var intervalMillis: Long = 1000,
        private var timerStartDelayMillis: Long = 200,
        private var tickAudioCallback: ((WebRtcConnectionStatsAudioValues) -> Unit)?,
        private var tickVideoCallback: ((WebRtcConnectionStatsVideoValues) -> Unit)?,
        private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
        private val interactionEventAggregator: IInteractionEventAggregator,
        private val directionId: String
) {
    enum class WebrtcConnectionStatsType {
        RECEIVER,
        SENDER
    }

    @Inject
    internal lateinit var logService: ILogService

    /**
     * This declaration sits above init, so its null initializer runs before start() assigns the
     * timer; placed after init, it would overwrite the running timer reference with null.
     */
    private var intervalTimer: Timer? = null

    /**
     * Injection happens first, so logService is populated before the first tick can run.
     */
    init {
        InjectionCoreContext.getCoreComponent().inject(this)
        start()
    }

    /**
     * The stats map lives in the companion, so a RECEIVER and a SENDER provider built with the
     * same directionId read and write one shared stats object. USE_WEBRC_STATS_NEW_API being false
     * selects the legacy class.
     */
    companion object {
        private const val USE_WEBRC_STATS_NEW_API = false // When false, the legacy stats implementation is used

        // Stats are shared per directionId
        private val statsMap: MutableMap<String, WebRtcConnectionStats> = mutableMapOf()

    }

    private fun cancelTimer() {
        intervalTimer?.apply {
            cancel()
            purge()
        }
    }

    /**
     * The entry is created lazily on first use and never removed here, so it survives cancel and
     * is reused by later providers with that directionId.
     */
    private fun findStats(): WebRtcConnectionStats = synchronized(statsMap) {
        statsMap.getOrPut(directionId) {
            if (USE_WEBRC_STATS_NEW_API) PelvitorWebRtcConnectionStats() else PelvitorWebRtcConnectionLegacyStats()
        }
    }

    /**
     * The snapshot is taken from the shared object, so it mixes receiver and sender values
     * regardless of which direction this provider polls.
     */
    private fun sendOnScreenDebugEvent() {
        if (clientApplicationConfigurationProvider.getAllowDisplayDebugOptions()) {
            findStats().apply {
                val debugInfo = WebRtcGeneralScreenDebugInfo(
                        videoReceivedFramesReceivedRate, audioReceivedBytesRateBitrateKbps, videoReceivedBytesRateBitrateKbps,
                        remoteVideoFrameWidth, remoteVideoFrameHeight, videoSentFramesRate, audioSentBytesRateBitrateKbps,
                        videoSentBytesRateBitrateKbps, localVideoFrameWidth, localVideoFrameHeight, receiverTimerInterval,
                        senderTimerInterval, lastDownlinkChangeType, directionId)
                interactionEventAggregator.publish(OnScreenDebugEvent(debugInfo))
            }
        }
    }

    /**
     * Runs on the Timer's background thread, so the callbacks and the published event are invoked
     * from that thread.
     */
    private fun tick() {
        findStats().apply {
            // The request is asynchronous, so the values read below come from the report delivered
            // on an earlier tick; the first tick sees defaults.
            getStats(peerConnection, name, intervalMillis, metrics, directionId)
            TraceLog.trace("Parsed webrtc connection stats for directionId:$directionId:$this")

            tickAudioCallback?.invoke(WebRtcConnectionStatsAudioValues(
                    localAudioOutputLevel,
                    remoteAudioOutputLevel,
                    audioReceivedBytesRateBitrateKbps,
                    audioSentBytesRateBitrateKbps,
                    localAudioCodecName,
                    remoteAudioCodecName))

            tickVideoCallback?.invoke(WebRtcConnectionStatsVideoValues(
                    localAudioOutputLevel,
                    remoteAudioOutputLevel,
                    audioSentBytesRateBitrateKbps,
                    audioReceivedBytesRateBitrateKbps,
                    localAudioCodecName,
                    remoteAudioCodecName,
                    localVideoFrameWidth,
                    localVideoFrameHeight,
                    remoteVideoFrameWidth,
                    remoteVideoFrameHeight,
                    videoReceivedBytesRateBitrateKbps,
                    videoSentBytesRateBitrateKbps,
                    localVideoCodecName,
                    remoteVideoCodecName,
                    videoReceivedFramesReceivedRate,
                    videoReceivedFramesDecodedRate,
                    videoReceivedFramesDroppedRate))
        }

        sendOnScreenDebugEvent()
    }

    /**
     * The callbacks are cleared before the timer stops, so a tick already in progress skips them.
     * Only this provider's direction is cleaned.
     */
    fun cancel() {
        this.tickAudioCallback = null
        this.tickVideoCallback = null
        cancelTimer()
        findStats().cleanStats(name)
        Timber.d("WebRTC stats provider (${name}[${directionId}])canceled.")
    }

    /**
     * The new timer also waits timerStartDelayMillis again before its first tick, for example 200
     * ms and then every interval.
     */
    fun changeInterval(interval: Long) {
        cancelTimer()
        intervalMillis = interval
        start()
        Timber.d("WebRTC stats provider (${name}[${directionId}])intervalMillis changed to $interval")
    }

    fun getStats(): WebRtcConnectionStats = findStats()

    /**
     * Cancelling first guarantees that only one timer drives tick, even when start is called again
     * after the constructor already started one.
     */
    fun start() {
        cancelTimer()
        val timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                tick()
            }
        }, timerStartDelayMillis, intervalMillis)
        intervalTimer = timer
        Timber.d("WebRTC stats provider (${name}[${directionId}])started")
    }
}
