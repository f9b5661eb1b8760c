/*
 * The WebRTC signalling over the media service (PelvitorWebRtcSignalling): sends offers, answers,
 * ICE candidates, state changes, pings, reconnect requests and the client-ready message, and hands
 * each incoming message to the callback registered for its connection (credential). Written from
 * that implementation and its callers.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import org.json.JSONObject

interface WebRtcSignalling {
    var offerReceivedCallbackMap: MutableMap<String, (WebRtcSignallingDto) -> Unit>

    var clientReadyCallback: (() -> Unit)?

    var pongReceivedCallback: ((WebRtcSignallingDto) -> Unit)?

    var reconnectReceivedCallback: ((WebRtcSignallingDto) -> Unit)?

    fun initialize()

    fun sendAnswer(credentials: String, answerData: JSONObject)

    fun sendChangeState(credential: String, state: JSONObject)

    fun sendClientReady(turnUrl: TurnUrl)

    fun sendIce(credential: String, iceData: JSONObject)

    fun sendOffer(credentials: String, offerData: JSONObject)

    fun sendPing(interactionType: InteractionType)

    fun sendReconnectRequest(credential: String)

    fun setAnswerReceivedCallback(credential: String, callback: ((WebRtcSignallingDto) -> Unit)?)

    fun setChangeStateReceivedCallback(credential: String, callback: ((WebRtcSignallingDto) -> Unit)?)

    fun setIceReceivedCallback(credential: String, callback: ((WebRtcSignallingDto) -> Unit)?)
}
