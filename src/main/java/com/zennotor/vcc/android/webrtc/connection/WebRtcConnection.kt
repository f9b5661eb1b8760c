/*
 * Defines one WebRTC peer connection. It is set up through createPeerConnection, which takes
 * success and failure callbacks. It takes remote ICE candidates as strings and reports local
 * candidates as JSON through iceToSendCallback. Received remote streams are passed to
 * remoteStreamReceivedCallback.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import org.json.JSONObject
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection

interface WebRtcConnection {
    var iceToSendCallback: ((JSONObject) -> Unit)?
    var remoteStreamReceivedCallback: ((MediaStream) -> Unit)?

    val peerConnection: PeerConnection?
    fun createPeerConnection(
        renderEGLContext: EglBase.Context? = null,
        success: () -> Unit,
        failed: () -> Unit,
        senderMode: SenderMode = SenderMode.DEFAULT)
    fun addStream(stream: MediaStream)
    fun setRemoteDescriptionSet()
    fun stop()
    fun remoteIceReceived(ice: String)
    var localIces: MutableList<IceCandidate>
}
