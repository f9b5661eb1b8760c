/*
 * Converts WebRTC session descriptions and ICE candidates to and from JSON messages, and tidies
 * SDP text. toIceCandidate reads the same nested "candidate" shape that jsonObjectWithCredential
 * writes.
 */
package com.zennotor.vcc.android.webrtc.dto

import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

internal fun JSONObject(credential: String, state: Boolean, type: String): JSONObject = JSONObject().apply {
    put("credential", credential)
    put("state", state)
    put("type", type)
}

internal fun SessionDescription.jsonObject(): JSONObject = JSONObject().apply {
    // canonicalForm gives the lowercase SDP type name, such as "offer" or "answer".
    put("type", this@jsonObject.type.canonicalForm())
    put("sdp", description)
}

internal fun IceCandidate.jsonObjectWithCredential(credential: String): JSONObject = JSONObject().apply {
    val candidateJsonObject = JSONObject().apply {
        put("candidate", this@jsonObjectWithCredential.sdp)
        put("sdpMid", sdpMid)
        put("sdpMLineIndex", sdpMLineIndex)
    }
    put("credential", credential)
    put("candidate", candidateJsonObject)
}

internal fun String.maybeAddLineBreakToEnd() : String {
    // Appends a newline only when one is missing.
    return if(!endsWith("\n")) this + "\n" else this
}

internal fun String.sdpForDebug() : String {
    // CRLF is replaced first, so each line break becomes a single ", " rather than two.
    return replace("\r\n", ", ").replace("\n", ", ")
}

internal fun JSONObject.toIceCandidate(): IceCandidate {
    // Each getter throws JSONException when its key is missing or has the wrong type.
    val candidateJson = getJSONObject("candidate")
    val sdp = candidateJson.getString("candidate")
    val sdpMid = candidateJson.getString("sdpMid")
    val sdpMLineIndex = candidateJson.getInt("sdpMLineIndex")

    // The constructor takes sdpMid, the index, then the SDP text, in a different order from the
    // JSON.
    return IceCandidate(sdpMid, sdpMLineIndex, sdp)
}
