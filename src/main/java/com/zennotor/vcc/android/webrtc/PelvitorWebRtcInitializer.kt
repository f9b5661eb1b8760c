/*
 * Sets up the client side of WebRTC calls. initilize copies the media controller, peer connection
 * factory and metrics from the provider. startWebRtc then builds local audio and video, registers
 * offer handlers for "a" and "aII" and a reconnect handler, creates the local media stream, and
 * subscribes to room party changes. Offers feed receivers built by the receiver creator, while the
 * agent guest joining or leaving creates or tears down the "aII" players and sender. closeWebRtc
 * undoes the subscription, the sender timers and the listener registration.
 */
package com.zennotor.vcc.android.webrtc

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import com.zennotor.util.extensions.observeOnMainThread
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.ServicesType
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionChangedListener
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.android.rest.RoomActivePartiesCollectionChangeType
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcReceiverMetrics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcSenderMetrics
import com.zennotor.vcc.shared.media.video.VideoStreamingConfig
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.PeerConnectionFactory

@Singleton
class PelvitorWebRtcInitializer @Inject constructor(
    private val webRtcProvider: IWebRtcProvider,
    private val webRtcSignalling: WebRtcSignalling,
    private val videoStateHelper: WebRtcVideoStateHelper,
    private val webRtcStreamReadinessHandler: WebRtcStreamReadinessHandler,
    private val webRtcObject: WebRtcObject,
    private val context: Context,
    private val videoStreamingConfig: VideoStreamingConfig,
    private val webRtcSenderCreator: WebRtcSenderCreator,
    private val webRtcReceiverCreator: WebRtcReceiverCreator,
    private val roomActivePartiesCollectionChangedEventStream: Observable<RoomActivePartiesCollectionChangedEvent>,
    private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
    private val upgradeController: UpgradeController
) : WebRtcInitializer, InteractionChangedListener {

    /**
     * These four are lateinit and set only in initilize, so calling startWebRtc or a party handler
     * first throws UninitializedPropertyAccessException when one of them is read.
     */
    private lateinit var vccMediaServicesController: VccMediaServicesController
    private lateinit var peerConnectionFactory: PeerConnectionFactory
    private lateinit var webRtcReceiverMetrics: WebRtcReceiverMetrics
    private lateinit var webRtcSenderMetrics: WebRtcSenderMetrics
    /**
     * Highest numeric offer ID accepted so far for "a". Because it starts at zero, an offer with
     * ID 0 or below is never accepted.
     */
    private var lastRtcHostPeerConnectionId = 0L
    /**
     * Follows the same rule as the host ID but is kept separately, so "aII" offers never block "a"
     * offers, or the other way round.
     */
    private var lastRtcGuestPeerConnectionId = 0L
    /**
     * closeWebRtc clears this rather than disposing it, so a later startWebRtc can add to it
     * again.
     */
    private val subscriptions = CompositeDisposable()

    override fun initilize() {
        vccMediaServicesController = webRtcProvider.vccMediaServicesController
        peerConnectionFactory = webRtcProvider.peerConnectionFactory
        webRtcReceiverMetrics = webRtcProvider.webRtcReceiverMetrics
        webRtcSenderMetrics = webRtcProvider.webRtcSenderMetrics
    }

    /**
     * Must run after initilize. Each call replaces the local audio, local video, callbacks and
     * local stream held on webRtcObject.
     */
    override fun startWebRtc() {
        webRtcObject.localAudio = PelvitorWebRtcLocalAudio(
            webRtcObject,
            webRtcStreamReadinessHandler,
            webRtcSignalling,
            context,
            webRtcProvider,
            videoStreamingConfig,
            peerConnectionFactory,
            webRtcSenderCreator
        )

        webRtcObject.localVideo = PelvitorWebRtcLocalVideo(
            webRtcObject,
            webRtcStreamReadinessHandler,
            webRtcSignalling,
            context,
            webRtcProvider,
            videoStreamingConfig,
            peerConnectionFactory,
            webRtcSenderCreator
        )

        // The numeric prefix of rtcPeerConnectionId is used, for example "7_x" gives 7. It is
        // accepted only if it is larger than the last accepted ID, so after 7 a second 7 or a 5 is
        // dropped. A non-numeric prefix makes toLong throw NumberFormatException.
        webRtcSignalling.offerReceivedCallbackMap["a"] =
            { webRtcSignallingDto ->
                Timber.d(" WebRtc offerReceivedCallback agentHostToClientIdOfferReceived")
                val rtcPeerConnectionId =
                    webRtcSignallingDto.rtcPeerConnectionId.split("_").first().toLong()
                if (rtcPeerConnectionId > lastRtcHostPeerConnectionId) {
                    // The ID is recorded before parsing, so an offer whose data fails to parse
                    // still blocks a retry with the same ID.
                    lastRtcHostPeerConnectionId = rtcPeerConnectionId
                    // Only the "a" path asks the local audio to create its track; the "aII" path
                    // does not.
                    webRtcObject.localAudio?.createLocalAudioTrack()
                    webRtcObject.localWebRtcReceiverHost =
                        webRtcReceiverCreator.createReceiver(webRtcSignallingDto, "a")
                    // A missing hasVideo key also throws JSONException. In that case neither the
                    // video status nor offerReceived is applied, but the newly created receiver
                    // stays in place.
                    try {
                        val offer = JSONObject(webRtcSignallingDto.data)
                        videoStateHelper.status = offer.getBoolean("hasVideo")
                        webRtcObject.localWebRtcReceiverHost?.offerReceived(offer)
                    } catch (e: JSONException) {
                        Timber.e("WebRTC cannot parse offer Data to JSON: $e")
                    }
                }
            }

        // Uses the same ID filtering as the "a" handler, checked against
        // lastRtcGuestPeerConnectionId, and stores the receiver as localWebRtcReceiverGuest.
        webRtcSignalling.offerReceivedCallbackMap["aII"] =
            { webRtcSignallingDto ->
                Timber.d(" WebRtc offerReceivedCallback agentGuestToClientIdOfferReceived")
                val rtcPeerConnectionId =
                    webRtcSignallingDto.rtcPeerConnectionId.split("_").first().toLong()
                if (rtcPeerConnectionId > lastRtcGuestPeerConnectionId) {
                    lastRtcGuestPeerConnectionId = rtcPeerConnectionId
                    webRtcObject.localWebRtcReceiverGuest =
                        webRtcReceiverCreator.createReceiver(
                            webRtcSignallingDto,
                            "aII"
                        )
                    try {
                        val offer = JSONObject(webRtcSignallingDto.data)
                        videoStateHelper.status = offer.getBoolean("hasVideo")
                        webRtcObject.localWebRtcReceiverGuest?.offerReceived(offer)
                    } catch (e: JSONException) {
                        Timber.e("WebRTC cannot parse offer Data to JSON: $e")
                    }
                }
            }

        // A remote reconnect request starts the sender timer for whatever ID mapToReconnectId
        // returns for the dto's connectionDirectionId.
        webRtcSignalling.reconnectReceivedCallback = { dto ->
            Timber.d("WebRTC reconnecting as requested by remote side. Dto:$dto")
            webRtcSenderCreator.startTimer(dto.connectionDirectionId.mapToReconnectId())
        }
        // Reads the factory from the provider directly instead of using the cached
        // peerConnectionFactory field.
        webRtcObject.localMediaStream =
            webRtcProvider.peerConnectionFactory.createLocalMediaStream(LOCAL_MEDIA_STREAM_ID)
        // Events are handled on the main thread. The disposable is added to subscriptions so
        // closeWebRtc can stop them.
        subscriptions.add(
            roomActivePartiesCollectionChangedEventStream.observeOnMainThread().subscribeWithDefaults(onNext = { onActivePartiesChanged(it) })
        )
        // Registers for updateInteractionType calls; closeWebRtc detaches this listener again.
        upgradeController.attachInteractionChangedListener(this)
    }

    private fun onActivePartiesChanged(event: RoomActivePartiesCollectionChangedEvent) {
        Timber.d("onActivePartiesChanged dto:${event.dto}")
        val changedParty = event.dto.changedParty
        // Only AgentGuest changes lead to any action; the other listed roles are ignored, and any
        // unlisted role throws IllegalArgumentException.
        when (changedParty.partyRole) {
            PartyRole.Unknown -> {} // Ignore
            PartyRole.Customer -> {} // Ignore
            PartyRole.Agent -> {} // Ignore
            PartyRole.AgentGuest -> onAgentGuestPartChanged(event.dto.changeType)
            PartyRole.Inquirer -> {} //Ignore
            else -> {
                throw IllegalArgumentException("Unsupported party role: ${changedParty.partyRole}")
            }
        }
    }

    private fun onAgentGuestPartChanged(changeType: RoomActivePartiesCollectionChangeType) {
        when (changeType) {
            // On a join, the players are created before the "aII" sender, and sendClientReady is
            // then sent with the current TURN URL.
            RoomActivePartiesCollectionChangeType.Joined -> {
                vccMediaServicesController.createAgentGuestPlayers()
                webRtcSenderCreator.createSender("aII")
                val currentTurnUrl = webRtcTurnUrlManager.currentTurnUrl()
                webRtcSignalling.sendClientReady(currentTurnUrl!!)
            }
            // On a leave, the "aII" audio and video players are stopped, the last requested
            // resolution is reset and listeners are told both services stopped. Only after that
            // are the players removed and the guest sender disposed.
            RoomActivePartiesCollectionChangeType.Left -> {
                vccMediaServicesController.stopAgentAudioPlayer("aII")
                vccMediaServicesController.stopAgentVideoPlayer("aII")
                vccMediaServicesController.resetAgentVideoPlayerLastRequestedResolution("aII")
                vccMediaServicesController.notifyConsultantMediaChangedListeners(
                    ServicesType.AUDIO, ServicesState.STOPPED, "aII"
                )
                vccMediaServicesController.notifyConsultantMediaChangedListeners(
                    ServicesType.VIDEO, ServicesState.STOPPED, "aII"
                )
                vccMediaServicesController.removeAgentGuestPlayers()
                webRtcObject.localWebRtcSenderGuest?.dispose()
            }
            else -> {
                // Any change type other than Joined or Left throws.
                throw IllegalArgumentException("Unsupported party role change type: $changeType")
            }
        }
    }

    /**
     * Leaves receivers, senders and the local stream as they are. It only clears subscriptions,
     * cancels both sender timers and detaches the listener.
     */
    override fun closeWebRtc() {
        subscriptions.clear()
        webRtcSenderCreator.cancelTimer("a")
        webRtcSenderCreator.cancelTimer("aII")
        upgradeController.detachInteractionChangedListener(this)
    }

    override fun updateInteractionType(interactionType: InteractionType, previousInteractionType: InteractionType) {
        Timber.d("webrtc initializer upgrade logic: updateInteractionType interactionType:%s, previousInteractionType:%s", interactionType, previousInteractionType)
        // Only an Audio to Video upgrade with client audio already running starts the "a" sender
        // timer. Video to Audio, or Audio to Video with client audio stopped, does nothing.
        if (interactionType == InteractionType.Video && previousInteractionType == InteractionType.Audio) {
            if (vccMediaServicesController.isClientAudioRunning()) {
                webRtcSenderCreator.startTimer("a")
            }
        }
    }

    /**
     * These listener callbacks do nothing in this class.
     */
    override fun askUserForInteractionTypeChange(interactionType: InteractionType) = Unit
    override fun onInteractionChanged() = Unit
    override fun clearAllNewChatMessageNotifications() = Unit

    companion object {
        /**
         * The same fixed ID is passed to createLocalMediaStream on every start.
         */
        private const val LOCAL_MEDIA_STREAM_ID = "WebRtcLocalMediaStreamId"
    }
}
