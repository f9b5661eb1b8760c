/*
 * Carries WebRTC signalling messages between local peer connections and the remote side through
 * the media service. Outgoing `send*` calls take a connection direction and an rtc peer connection
 * id from a credential via the TURN authentication provider. They build a `WebRtcSignallingDto`
 * and post it on the io scheduler. Incoming dtos arrive from the event stream once `initialize`
 * has subscribed, pass a direction filter and are dispatched by `type` to callbacks. These are
 * keyed by direction and peer id, by agent for offers, or held as single fields. Callbacks must be
 * registered with the same credential the peer uses, or incoming keys will not match.
 */
package com.zennotor.vcc.android.webrtc.connection

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.android.webrtc.connectionDirectionAgentId
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider
import com.zennotor.vcc.shared.communication.service.IMediaService
import com.zennotor.vcc.shared.interaction.IInteractionObject
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * As a singleton it holds one stream subscription and one set of callback maps, shared by every
 * peer connection that uses it.
 */
@Singleton
class PelvitorWebRtcSignalling @Inject constructor(
    private val sendWebRtcSignallingDataEventStream: Observable<SendWebRtcSignallingDataEvent>,
    private val interactionObject: IInteractionObject,
    private val mediaService: IMediaService,
    private val webRtcTurnAuthenticationProvider: WebRtcTurnAuthenticationProvider
) : WebRtcSignalling{

    /**
     * Values carried in `dto.type` and switched on in `receiveRemoteSignallingData`; ping and pong
     * skip the direction filter there.
     */
    companion object {
        const val ICE_TYPE_WAITING = "waiting"
        const val ICE_TYPE_PING = "ping"
        const val ICE_TYPE_PONG = "pong"
        const val ICE_TYPE_OFFER = "offer"
        const val ICE_TYPE_ANSWER = "answer"
        const val ICE_TYPE_ICE = "ice"
        const val ICE_TYPE_CHANGE_STATE = "changeState"
        const val ICE_TYPE_RECONNECT = "reconnect"
    }

    /**
     * Set only after the first successful subscription in `initialize` and never cleared, so the
     * stream is subscribed at most once per instance.
     */
    private var initialized = false
    /**
     * Keyed by `createKeyFromCredential` when registering and by `createKeyFromDto` when
     * receiving. For direction "x2c" and peer id "4_1", both give "x2c|4_1".
     */
    private val answerReceivedCallbacks: MutableMap<String, (WebRtcSignallingDto) -> Unit> = ConcurrentHashMap()
    private val changeStateReceivedCallbacks: MutableMap<String, (WebRtcSignallingDto) -> Unit> = ConcurrentHashMap()
    private val iceReceivedCallbacks: MutableMap<String, (WebRtcSignallingDto) -> Unit> = ConcurrentHashMap()

    private val separator = '|'

    /**
     * Unlike the other maps, this one is keyed by `connectionDirectionAgentId()` of the incoming
     * dto, not by direction and peer id.
     */
    override var offerReceivedCallbackMap: MutableMap<String, (WebRtcSignallingDto) -> Unit> = ConcurrentHashMap()

    override var clientReadyCallback: (() -> Unit)? = null

    override var pongReceivedCallback: ((WebRtcSignallingDto) -> Unit)? = null

    override var reconnectReceivedCallback: ((WebRtcSignallingDto) -> Unit)? = null

    /**
     * Highest offer id accepted so far for each agent key, used to drop stale offers;
     * `sendClientReady` empties it.
     */
    private val lastOfferRtcPeerIds: MutableMap<String, Int> = ConcurrentHashMap()

    /**
     * Parses the text before the first "_" as an Int, so "7_2" gives 7. A non-numeric prefix
     * throws `NumberFormatException`.
     */
    private val WebRtcSignallingDto.rtcPeerOfferId: Int
        get() = rtcPeerConnectionId.split("_").first().toInt()

    /**
     * Must produce the same string as `createKeyFromDto` for the peer's incoming dtos, or
     * registered callbacks are never found.
     */
    private fun createKeyFromCredential(credentials: String) : String
        = webRtcTurnAuthenticationProvider.getConnectionDirectionFromCredential(credentials) +
            separator +
            webRtcTurnAuthenticationProvider.getRtcPeerConnectionIdFromCredential(credentials)

    private fun createKeyFromDto(dto: WebRtcSignallingDto) : String
            = dto.connectionDirectionId +
            separator +
            dto.rtcPeerConnectionId


    private fun createWebRtcSignallingDto(
        connectionId : String, messageType: String, messageData : String, rtcPeerConnectionId : String) : WebRtcSignallingDto {
        val signallingDto : WebRtcSignallingDto = WebRtcSignallingDto()
        signallingDto.connectionDirectionId = connectionId
        signallingDto.type = messageType
        signallingDto.data = messageData
        signallingDto.rtcPeerConnectionId = rtcPeerConnectionId
        Timber.d("WebRtc creating signalling dto %s", signallingDto)
        return signallingDto
    }

    /**
     * Splits `connectionDirectionId` on '2' and needs exactly two parts, one of them equal to "c".
     * "x2c" and "c2x" pass; "x2cc", "a2b2c" and null fail.
     */
    private fun isSignalToClient(msg: WebRtcSignallingDto) : Boolean{
        when(msg.type){ // non-targeted message types (process always)
            PelvitorWebRtcSignalling.ICE_TYPE_PING -> return true
            PelvitorWebRtcSignalling.ICE_TYPE_PONG -> return true
        }

        val split = msg.connectionDirectionId?.split("2") ?: emptyList()
        if(split.size == 2){
            return split.contains("c")
        }
        Timber.e("unexpected connectionDirectionId "+msg.connectionDirectionId)
        return false
    }

    /**
     * Runs on an io thread from the `initialize` subscription. Each branch looks up its callback,
     * drops the message with a warning when none is registered, and otherwise invokes it.
     */
    private fun receiveRemoteSignallingData(msg: WebRtcSignallingDto) {
        Timber.d("WebRtc received message: $msg")
        if(!isSignalToClient(msg)) {
            Timber.v("WebRtc received message isNotToClient: $msg")
            return
        }
        when (msg.type) {
            ICE_TYPE_ICE -> {
                Timber.d("WebRtc received ice message: $msg")
                val key = createKeyFromDto(msg)
                if(!iceReceivedCallbacks.containsKey(key)) {
                    Timber.w("WebRtc ice received but nobody is interested in receiving it:$key")
                    return
                }
                // Callback exceptions are caught and logged so they do not reach the stream
                // subscription.
                try {
                    iceReceivedCallbacks[key]!!.invoke(msg)
                } catch (e: Exception) {
                    Timber.e("WebRtc error in invoking iceReceivedCb: $e")
                }
            }
            ICE_TYPE_ANSWER -> {
                Timber.d("WebRtc received answer message: $msg")
                val key = createKeyFromDto(msg)
                if(answerReceivedCallbacks[key] == null) {
                    Timber.w("WebRtc answer received but nobody is interested in receiving it: $key. " +
                            "Total registered: ${answerReceivedCallbacks.size}")
                    return
                }
                try {
                    answerReceivedCallbacks[key]!!.invoke(msg)
                } catch (e: Exception) {
                    Timber.e("WebRtc error invoking answer reflection: $e")
                }
            }
            ICE_TYPE_OFFER -> {
                Timber.d("WebRtc received offer message: $msg")

                // Offer ids older than the last accepted one for the same agent are dropped; equal
                // ids pass. With a stored 5, an offer with 4 is ignored, while 5 or 6 goes through
                // and is stored.
                val rtcPeerOfferId = msg.rtcPeerOfferId
                val connectionDirectionAgentId = msg.connectionDirectionAgentId()
                val previousOfferRtcPeerId = lastOfferRtcPeerIds[connectionDirectionAgentId] ?: 0
                if (rtcPeerOfferId < previousOfferRtcPeerId) {
                    Timber.w("WebRtc received OLD offer. Received id: $rtcPeerOfferId, previous id: $previousOfferRtcPeerId")
                    return
                }
                // The id is recorded before the callback lookup, so it is kept even when no offer
                // callback is registered.
                lastOfferRtcPeerIds[connectionDirectionAgentId] = rtcPeerOfferId

                val callback: ((WebRtcSignallingDto) -> Unit)? = offerReceivedCallbackMap[connectionDirectionAgentId]
                if (callback != null) {
                    try {
                        callback.invoke(msg)
                    } catch (e: Exception) {
                        Timber.e("WebRtc error in invoking offerReceivedCb:$e")
                    }

                    return
                }

                Timber.w("WebRtc offer received but nobody is interested in receiving it")
            }
            ICE_TYPE_CHANGE_STATE -> {
                Timber.d("WebRtc received changeState message: $msg")
                val key = createKeyFromDto(msg)
                if(!changeStateReceivedCallbacks.containsKey(key)) {
                    Timber.w("WebRtc changeState received but nobody is interested in receiving it:$key")
                    return
                }
                try {
                    changeStateReceivedCallbacks[key]!!.invoke(msg)
                } catch (e: Exception) {
                    Timber.e("WebRtc error in invoking answerReceivedCb: $e")
                }
            }
            // Pong and reconnect use the single callback fields rather than keyed maps.
            ICE_TYPE_PONG -> {
                Timber.d("WebRtc received pong message: $msg")
                if (pongReceivedCallback != null) {
                    pongReceivedCallback?.invoke(msg)
                    return
                }

                Timber.w("WebRTC pong received but nobody is interested in receiving it")
            }
            ICE_TYPE_RECONNECT -> {
                Timber.d("WebRtc received reconnect message: $msg")
                if (reconnectReceivedCallback == null) {
                    Timber.w("WebRtc reconnect received but nobody is interested in receiving it")
                    return
                }
                try {
                    reconnectReceivedCallback!!.invoke(msg)
                } catch (e: Exception) {
                    Timber.e("WebRtc ${e.localizedMessage} : $e")
                }
            }
            // A waiting message carries no payload to the callback; only the notification is
            // passed on.
            ICE_TYPE_WAITING -> {
                Timber.d("WebRtc received waiting message: $msg")
                if (clientReadyCallback == null) {
                    Timber.w("WebRtc waiting received but nobody is interested in receiving it")
                    return
                }
                try {
                    clientReadyCallback!!.invoke()
                } catch (e: Exception) {
                    Timber.e("WebRtc error invoking waiting: $e")
                }
            }
            else -> Timber.e("WebRtc unknown message type ${msg.type}")
        }
    }

    /**
     * Fire-and-forget: returns at once and runs the media service call on the io scheduler.
     * Failures are only logged; nothing is retried or reported to the caller.
     */
    private fun send(dto : WebRtcSignallingDto){
        Timber.d("WebRtc send: type ${dto.type} data: ${dto.data} key: ${createKeyFromDto(dto)}")
        // Once the interaction is about finishing, every outgoing message of any type is silently
        // dropped.
        if(interactionObject.isInteractionAboutFinishing()) {
            Timber.w("WebRTC signalling wanted to send ${dto.type} message to ${dto.rtcPeerConnectionId}${dto.connectionDirectionId} but interaction state is about finishing")
            return
        }
        // Adapts the media service's success and error callbacks into a `Completable` so the
        // default subscriber handles the outcome.
        Completable.create { emitter ->
            Timber.d("WebRtc try to send signalling dto")
            mediaService.sendWebRtcSignallingData(
                dto,
                {
                    emitter.onComplete()
                    Timber.d("WebRtc send succeeded")
                },
                {
                    emitter.onError(it)
                    Timber.d("WebRtc send failed:$it")
                })
        }.subscribeOn(Schedulers.io()).subscribeWithDefaults(
            onError = {
                Timber.e("WebRtc sending signalling dto failed with error: $it")
            })
    }

    /**
     * Must be called before any incoming message can reach a callback; repeated calls do nothing.
     */
    override fun initialize() {
        if(initialized) {
            return
        }
        // `observeOn(io)` means dispatch and every registered callback run on io scheduler
        // threads, not on the caller's thread.
        sendWebRtcSignallingDataEventStream
            .observeOn(Schedulers.io())
            .subscribeWithDefaults {
                Timber.d("WebRtc signalling call SendWebRtcSignallingDataEvent $it")
                receiveRemoteSignallingData(it.webRtcSignallingDto)
            }
        initialized = true
    }

    /**
     * Direction and peer id both come from the credential, so the answer reaches the remote side
     * under the same key the peer's callbacks use.
     */
    override fun sendAnswer(credentials : String, answerData: JSONObject) {
        val connectionId = webRtcTurnAuthenticationProvider.getConnectionDirectionFromCredential(credentials)
        send(createWebRtcSignallingDto(connectionId, ICE_TYPE_ANSWER, answerData.toString(), webRtcTurnAuthenticationProvider.getRtcPeerConnectionIdFromCredential(credentials)))
    }

    override fun sendChangeState(credential: String, state: JSONObject) {
        val connectionId = webRtcTurnAuthenticationProvider.getConnectionDirectionFromCredential(credential)
        send(createWebRtcSignallingDto(connectionId, ICE_TYPE_CHANGE_STATE, state.toString(), webRtcTurnAuthenticationProvider.getRtcPeerConnectionIdFromCredential(credential)))
    }

    /**
     * Clearing the stored offer ids lets offers with any id be accepted again after the client
     * announces readiness.
     */
    override fun sendClientReady(turnUrl: TurnUrl) {
        Timber.d("WebRtc sendClientReady")
        lastOfferRtcPeerIds.clear()
        // Sent untargeted, with empty direction and peer id; only the TURN server ip goes in
        // `data`.
        send(
            createWebRtcSignallingDto(
                "", ICE_TYPE_WAITING, turnUrl.ip, ""
            )
        )
    }

    override fun sendIce(credential: String, iceData: JSONObject) {
        val connectionId = webRtcTurnAuthenticationProvider.getConnectionDirectionFromCredential(credential)
        send(createWebRtcSignallingDto(connectionId, ICE_TYPE_ICE, iceData.toString(), webRtcTurnAuthenticationProvider.getRtcPeerConnectionIdFromCredential(credential)))
    }

    override fun sendOffer(credentials: String, offerData: JSONObject) {
        val connectionId = webRtcTurnAuthenticationProvider.getConnectionDirectionFromCredential(credentials)
        send(
            createWebRtcSignallingDto(
                connectionId, ICE_TYPE_OFFER, offerData.toString(), webRtcTurnAuthenticationProvider.getRtcPeerConnectionIdFromCredential(credentials)
            )
        )
    }

    /**
     * The ping carries `interactionType.value` as text and, like pong, has no direction or peer
     * id.
     */
    override fun sendPing(interactionType: InteractionType) {
        Timber.d("WebRtc sendPing")
        send(createWebRtcSignallingDto("", ICE_TYPE_PING, interactionType.value.toString(), ""))
    }

    /**
     * Reconnect requests carry an empty `data` string; only the credential-derived direction and
     * peer id identify the target.
     */
    override fun sendReconnectRequest(credential: String) {
        send(
            createWebRtcSignallingDto(
                webRtcTurnAuthenticationProvider.getConnectionDirectionFromCredential(credential), ICE_TYPE_RECONNECT, "", webRtcTurnAuthenticationProvider.getRtcPeerConnectionIdFromCredential(
                    credential
                )
            )
        )
    }

    /**
     * A non-null callback replaces any earlier one for the same key; null removes it, after which
     * answers for that key are dropped.
     */
    override fun setAnswerReceivedCallback(credential: String, callback: ((WebRtcSignallingDto) -> Unit)? ) {
        val key = createKeyFromCredential(credential)
        Timber.d("WebRtc setAnswerReceivedCb: $key clean?: ${callback == null}")
        if(callback != null) {
            answerReceivedCallbacks[key] = callback
        }
        else{
            answerReceivedCallbacks.remove(key)
        }
    }

    /**
     * Same replace-or-remove rule as `setAnswerReceivedCallback`, for changeState messages.
     */
    override fun setChangeStateReceivedCallback(credential: String, callback: ((WebRtcSignallingDto) -> Unit)?) {
        val key = createKeyFromCredential(credential)
        Timber.d("WebRtc setChangeStateReceivedCb: $key clean?: ${callback == null}")
        if(callback != null) {
            changeStateReceivedCallbacks[key] = callback
        }
        else{
            changeStateReceivedCallbacks.remove(key)
        }
    }

    /**
     * Same replace-or-remove rule, for ice messages; ice candidates for an unregistered key are
     * dropped on receipt, not queued.
     */
    override fun setIceReceivedCallback(credential: String, callback: ((WebRtcSignallingDto) -> Unit)?) {
        val key = createKeyFromCredential(credential)
        Timber.d("WebRtc setIceReceivedCb: $key clean?: ${callback == null}")
        if(callback != null) {
            iceReceivedCallbacks[key] = callback
        }
        else{
            iceReceivedCallbacks.remove(key)
        }
    }
}
