/*
 * One incoming WebRTC connection of a consultant's media (PelvitorWebRtcReceiver): it answers the
 * offer it is given, says whether it carries audio and video, mutes and unmutes the remote audio,
 * hands out its connection statistics, and reports through the callbacks set on it (state change,
 * remote stream, ICE candidates and answer to send). Written from that implementation and its
 * callers.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import org.json.JSONObject
import org.webrtc.SessionDescription

interface WebRtcReceiver {
    var changeStateReceivedCallback: ((WebRtcSignallingDto) -> Unit)?

    var gotRemoteStreamCallback: (() -> Unit)?

    var iceToSendCallback: ((JSONObject) -> Unit)?

    var answerToSendCallback: ((SessionDescription) -> Unit)?

    fun webRtcConnectionStats(): WebRtcConnectionStats?

    fun shouldReceiveAudio(): Boolean

    fun shouldReceiveVideo(): Boolean

    fun dispose()

    fun muteAudio()

    fun unmuteAudio()

    fun offerReceived(offer: JSONObject)
}
