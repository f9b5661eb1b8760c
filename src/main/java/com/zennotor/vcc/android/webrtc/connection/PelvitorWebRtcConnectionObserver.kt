/*
 * Watches a receiving WebRTC connection for media that should arrive but does not, and asks for
 * recovery through callbacks. start launches a Timer whose background thread calls checkMutedTick
 * every five seconds after a five-second delay. Each tick reads the current stats from the
 * receiver delegate and triggers at most one action. Zero audio bitrate, zero video bitrate or
 * zero received frame rate leads to a reconnection, and a repeated zero decoded frame rate leads
 * to a TURN change. The owner sets both callbacks, and a missing one is only logged. stop and
 * dispose cancel the timer.
 */
package com.zennotor.vcc.android.webrtc.connection

import timber.log.Timber
import com.zennotor.vcc.android.logging.TraceLog
import java.util.Timer
import java.util.TimerTask

internal class PelvitorWebRtcConnectionObserver(
        private val receiverDelegate: WebRtcConnectionObserver.ReceiverDelegate,
        private val directionId: String
) : WebRtcConnectionObserver {
    companion object {
        /**
         * Window in seconds. A decoded-framerate loss that comes within this many seconds of the
         * previous one triggers the TURN change.
         */
        const val DECODED_FRAME_RATE_LOSS_TIME_CONSTRAINT = 60L
    }

    override var changeTurnCallback: (() -> Unit)? = null
    override var reconnectionCallback: (() -> Unit)? = null

    /**
     * Seconds since the epoch of the last decoded-framerate loss. Because it starts at 0, the
     * first loss ever seen never falls inside the window.
     */
    private var lastDecodedFramerateLossTime = 0L

    /**
     * Null until start. stop cancels the timer but keeps the reference, and start replaces it with
     * a new Timer.
     */
    private var mutedWatcherTimer: Timer? = null

    /**
     * Watchdog tick: requests a reconnection or a TURN change when expected media stops arriving.
     */
    private fun checkMutedTick() {
        // Branches are checked in order and only the first match runs, so audio loss takes
        // priority over any video condition in the same tick. A null stats object makes every
        // comparison false, so nothing is triggered.
        when {
            receiverDelegate.shouldReceiveAudio() && receiverDelegate.webRtcConnectionStats()?.audioReceivedBytesRateBitrateKbps == 0L -> {
                TraceLog.trace("checkMutedTick shouldReceiveAudio directionId:$directionId: ${receiverDelegate.shouldReceiveAudio()}, getAudioReceivedBytesRateBitrateKbps: ${receiverDelegate.webRtcConnectionStats()?.audioReceivedBytesRateBitrateKbps}")
                Timber.i("WebRTC reconnect request about to be sent, due to audio bitrate loss.")
                // The elvis branch runs only when the callback is null, because invoking a
                // Unit-returning callback yields a non-null Unit.
                reconnectionCallback?.invoke()
                        ?: Timber.e("Webrtc reconnection callback not set")
            }
            receiverDelegate.shouldReceiveVideo() && receiverDelegate.webRtcConnectionStats()?.videoReceivedBytesRateBitrateKbps == 0L -> {
                Timber.i("WebRTC reconnect request about to be sent, due to video bitrate loss.")
                reconnectionCallback?.invoke()
                        ?: Timber.e("Webrtc reconnection callback not set")
            }
            receiverDelegate.shouldReceiveVideo() && receiverDelegate.webRtcConnectionStats()?.videoReceivedFramesReceivedRate == 0L -> {
                Timber.i("WebRTC reconnect request about to be sent, due to video received framerate loss.")
                reconnectionCallback?.invoke()
                        ?: Timber.e("Webrtc reconnection callback not set")
            }
            receiverDelegate.shouldReceiveVideo() && receiverDelegate.webRtcConnectionStats()?.videoReceivedFramesDecodedRate == 0L -> {
                Timber.i("WebRTC video decoded framerate loss detected.")
                val lastLossTime = lastDecodedFramerateLossTime
                // Stored before the comparison, so each loss restarts the window even when no TURN
                // change follows.
                lastDecodedFramerateLossTime = System.currentTimeMillis().div(1000)
                // Example: a previous loss at 1000 s and a current one at 1030 s gives 1060 >
                // 1030, so the TURN changes. A current time of 1070 s would not trigger it.
                if (lastLossTime + DECODED_FRAME_RATE_LOSS_TIME_CONSTRAINT > lastDecodedFramerateLossTime) {
                    Timber.i("WebRTC TurnUrl about to be changed, due to video decoded framerate loss (${lastDecodedFramerateLossTime - lastLossTime} [s]).")
                    changeTurnCallback?.invoke()
                            ?: Timber.e("Webrtc change turn callback not set")
                }
            }
        }
        // Logged on every tick, including ticks where an action fired. The stats are fetched again
        // here, so the values may differ from those tested above.
        Timber.i("WebRTC watchdog for muted tracks: " +
                "shouldReceiveVideo: ${receiverDelegate.shouldReceiveVideo()}, " +
                "shouldReceiveAudio: ${receiverDelegate.shouldReceiveAudio()}, " +
                "Video bitrate [kbps]: ${receiverDelegate.webRtcConnectionStats()?.videoReceivedBytesRateBitrateKbps}, " +
                "Video decoded frame rate [fps]: ${receiverDelegate.webRtcConnectionStats()?.videoReceivedFramesDecodedRate}, " +
                "Video received frame rate [fps]: ${receiverDelegate.webRtcConnectionStats()?.videoReceivedFramesReceivedRate}, " +
                "Audio bitrate [kbps]: ${receiverDelegate.webRtcConnectionStats()?.audioReceivedBytesRateBitrateKbps}")
    }

    override fun dispose() {
        stop()
    }

    override fun start() {
        // Cancelling first ensures that only one watchdog timer runs, even if start is called
        // twice.
        stop()
        mutedWatcherTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    checkMutedTick()
                }
            }, 5000, 5000)
        }
    }

    override fun stop() {
        mutedWatcherTimer?.cancel()
        // purge only removes cancelled tasks from the queue. A cancelled timer cannot schedule
        // again, which is why start creates a fresh one.
        mutedWatcherTimer?.purge()
    }
}
