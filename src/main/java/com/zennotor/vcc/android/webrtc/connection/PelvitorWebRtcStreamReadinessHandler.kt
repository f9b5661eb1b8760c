/*
 * Holds back the start of a WebRTC stream until a ping/pong handshake over signalling has run.
 * tryToSendClientReady starts a timer that sends a ping with the interaction type every second.
 * The first pong whose data matches the current interaction type stops the timer and sends client
 * ready with the current TURN URL. Pongs that arrive later are ignored until the next
 * tryToSendClientReady call. A stored stream block runs once it has been set and setAvailable has
 * been called, in either order, and each ping clears that availability again.
 */
package com.zennotor.vcc.android.webrtc.connection

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.shared.interaction.IInteractionObject
import java.util.Timer
import java.util.TimerTask

@Singleton
class PelvitorWebRtcStreamReadinessHandler @Inject constructor(
        private val webRtcSignalling: WebRtcSignalling,
        private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
        private val interactionObject: IInteractionObject
) : WebRtcStreamReadinessHandler {

    /**
     * Set by the first matching pong so that a handshake sends client ready only once, and reset
     * by tryToSendClientReady.
     */
    private var ignorePongs: Boolean = false
    private var canStartStreaming: Boolean = false
    private var pingTimer: Timer? = null
    private var startStreamingBlock: (() -> Unit)? = null

    init {
        // A pong for the current interaction type stops the pinging and sends client ready once.
        webRtcSignalling.pongReceivedCallback = setPongReceivedCallback@{ signalling ->
            if (interactionObject.interactionType.value.toString() != signalling.data) {
                Timber.d("WebRTC pong received, but with wrong InteractionType: ${signalling.data}, expected: ${interactionObject.interactionType}")
                return@setPongReceivedCallback
            }

            // Runs even when the pong is ignored, so any matching pong stops the pinging.
            cancelTimer()

            if (!ignorePongs) {
                ignorePongs = true

                webRtcSignalling.sendClientReady(webRtcTurnUrlManager.currentTurnUrl()!!)
            } else {
                Timber.d("WebRTC pong ignored")
            }
        }
    }

    private fun cancelTimer() {
        pingTimer?.apply {
            cancel()
            purge()
        }
    }

    private fun firePingToSendClientReady() {
        // Each ping withdraws availability, so a block stored after it waits for the next
        // setAvailable call.
        canStartStreaming = false
        webRtcSignalling.sendPing(interactionObject.interactionType)
    }

    private fun tryToStartStreaming() {
        if (!canStartStreaming) {
            return
        }

        // The block is cleared after it runs, so a stored block runs at most once.
        startStreamingBlock?.apply {
            this()
            startStreamingBlock = null
        }
    }

    override fun setAvailable() {
        canStartStreaming = true
        tryToStartStreaming()
    }

    override fun startStreamingBlockWhenReady(streamBlock: (() -> Unit)?) {
        startStreamingBlock = streamBlock
        tryToStartStreaming()
    }

    override fun tryToSendClientReady() {
        ignorePongs = false

        // Cancels any earlier timer, so repeated calls do not leave two timers pinging.
        cancelTimer()

        pingTimer = Timer().apply {
            // The first ping goes out after 1000 ms and then one every 1000 ms until a matching
            // pong cancels the timer.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    firePingToSendClientReady()
                }
            }, 1000, 1000)
        }
    }
}
