/*
 * Builds and installs a PelvitorWebRtcSender for the agent host or agent guest direction, either
 * at once or after a throttling delay. startTimer schedules createSender 500 ms out on a new
 * Timer. Any later startTimer or createSender for the same direction cancels that pending run, so
 * a burst of requests collapses into one sender. createSender gathers a TURN credential, the
 * current TURN URL and the local media from webRtcObject, starts sending, then disposes the
 * previous sender for that direction and stores the new one back in webRtcObject. The two
 * per-direction timer fields are the only state this class keeps itself.
 */
package com.zennotor.vcc.android.webrtc

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.webrtc.WebRtcDirectionProvider.Companion.agentGuestId
import com.zennotor.vcc.android.webrtc.WebRtcDirectionProvider.Companion.agentHostId
import com.zennotor.vcc.android.webrtc.connection.PelvitorWebRtcSender
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import org.webrtc.PeerConnection
import java.util.Timer
import java.util.TimerTask

/**
 * Singleton scope means every caller that gets this creator by injection shares the same timer
 * fields, so all of them throttle against the same pending timers.
 */
@Singleton
class PelvitorWebRtcSenderCreator @Inject constructor(
    private val webRtcTurnAuthenticationProvider: WebRtcTurnAuthenticationProvider,
    private val interactionObject: IInteractionObject,
    private val webRtcObject: WebRtcObject,
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val webRtcSignalling: WebRtcSignalling
) : WebRtcSenderCreator {

    companion object {
        /**
         * Delay in milliseconds before a throttled createSender runs; each new startTimer call for
         * the direction starts the wait again.
         */
        private const val DEFAULT_THROTTLING_TIMER_DELAY = 500L
    }

    /**
     * Pending throttle timer per direction; null until the first startTimer for that direction,
     * and null again after cancelTimer.
     */
    private var throttlingTimerGuest: Timer? = null
    private var throttlingTimerHost: Timer? = null

    /**
     * Unknown ids are only logged and nothing is cancelled for them; with no pending timer the
     * safe calls make this a no-op, and purge drops the cancelled task from the timer's queue.
     */
    @Synchronized
    override fun cancelTimer(directionId: String) {
        Timber.d("ThrottlingTimer cancel")
        when (directionId) {
            agentGuestId -> {
                throttlingTimerGuest?.cancel()
                throttlingTimerGuest?.purge()
                throttlingTimerGuest = null
            }
            agentHostId -> {
                throttlingTimerHost?.cancel()
                throttlingTimerHost?.purge()
                throttlingTimerHost = null
            }
            else -> Timber.e("cancelTimer wrong direction id:$directionId")
        }
    }

    @Synchronized
    override fun createSender(directionId: String, senderMode: SenderMode) {
        // Cancelling first stops a pending throttled run from later building a second sender that
        // would replace this one.
        cancelTimer(directionId)
        // The same credentials id feeds both the credential and the new peer connection id, so
        // both refer to one direction.
        val clientToAgentCredentialsId = directionId.mapToClientToAgentCredentialsId()
        // remaining credential parameters keep their defaults
        val webRtcCredential = webRtcTurnAuthenticationProvider.buildCredential(
            clientToAgentCredentialsId,
            rtcPeerConnectionId = webRtcTurnAuthenticationProvider.getNewRtcPeerConnectionId(clientToAgentCredentialsId)
        )
        // The audio and video flags reflect whether local services are RUNNING at this moment; a
        // later state change does not reach this sender through these arguments.
        val localWebRtcSender = PelvitorWebRtcSender(
            webRtcTurnUrlManager.currentTurnUrl(),
            webRtcCredential,
            webRtcSignalling,
            PeerConnection.BundlePolicy.BALANCED,
            webRtcObject.localAudioState == ServicesState.RUNNING,
            webRtcObject.localVideoState == ServicesState.RUNNING,
            clientApplicationConfigurationProvider,
            interactionEventAggregator,
            webRtcObject.localMediaStream,
            webRtcObject.localVideoTrack,
            webRtcObject.localAudioTrack,
            directionId,
            senderMode
        )
        // Media starts flowing on the new sender before the old one is disposed, so the previous
        // sender for the direction stays live until the replacement has started.
        localWebRtcSender.sendMediaStream()
        when (directionId) {
            agentGuestId -> {
                webRtcObject.localWebRtcSenderGuest?.dispose()
                webRtcObject.localWebRtcSenderGuest = localWebRtcSender
            }
            agentHostId -> {
                webRtcObject.localWebRtcSenderHost?.dispose()
                webRtcObject.localWebRtcSenderHost = localWebRtcSender
            }
            else -> Timber.e("createSender wrong direction id:$directionId")
        }
    }

    @Synchronized
    override fun startTimer(directionId: String) {
        Timber.d("ThrottlingTimer start with delay:$DEFAULT_THROTTLING_TIMER_DELAY")
        cancelTimer(directionId)
        val newTimer = Timer()
        newTimer.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own thread and uses the interface default
                // SenderMode.DEFAULT, so a throttled creation never carries another sender mode.
                synchronized(this@PelvitorWebRtcSenderCreator) {
                    val current = when (directionId) {
                        agentGuestId -> throttlingTimerGuest
                        agentHostId -> throttlingTimerHost
                        else -> newTimer
                    }
                    if (current !== newTimer) return
                    createSender(directionId)
                }
            }
        }, DEFAULT_THROTTLING_TIMER_DELAY)
        // Storing the timer lets the next cancelTimer reach it; for example, startTimer at 0 ms
        // and again at 300 ms cancels the first run, so one sender is built at about 800 ms.
        when (directionId) {
            agentGuestId -> {
                throttlingTimerGuest = newTimer
            }
            agentHostId -> {
                throttlingTimerHost = newTimer
            }
            else -> Timber.e("startTimer wrong direction id:$directionId")
        }
    }
}
