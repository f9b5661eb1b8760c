/*
 * Wraps a single WebRTC PeerConnection that reaches the peer only through one TURN relay.
 * createPeerConnection must run first. The object then observes its own connection, passing relay
 * ICE candidates as JSON to iceToSendCallback and remote streams to remoteStreamReceivedCallback.
 * Remote candidates that arrive before setRemoteDescriptionSet wait in remoteIcesQueue and are
 * added once it is called. stop closes and releases the connection, after which local candidate
 * events are ignored.
 */
package com.zennotor.vcc.android.webrtc.connection

import timber.log.Timber
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.webrtc.mapToConstraints
import com.zennotor.vcc.android.webrtc.dto.jsonObjectWithCredential
import com.zennotor.vcc.android.webrtc.dto.toIceCandidate
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver

class PelvitorWebRtcConnection(
        private val credential: String,
        turnUrl: TurnUrl?,
        private val bundlePolicy: PeerConnection.BundlePolicy,
        private val peerConnectionFactory: PeerConnectionFactory)
    : WebRtcConnection, PeerConnection.Observer {

    /**
     * Falls back to a placeholder URI when no TURN URL is given; createPeerConnection still builds
     * its ICE server from this value.
     */
    private var turnIceUri: String = turnUrl?.url ?: "empty_ice_uri"

    private var localPeerConnection: PeerConnection? = null

    private var retryTimer: Timer? = null

    /**
     * Relay candidates already handed to iceToSendCallback; it is replaced with a fresh list each
     * time a connection is created.
     */
    override var localIces: MutableList<IceCandidate> = LinkedList()

    /**
     * While false, remote candidates are queued, because WebRTC can apply a candidate only after
     * the remote description exists.
     */
    private var remoteDescriptionIsSet = false
    private var remoteIcesQueue: MutableList<IceCandidate> = LinkedList()

    override val peerConnection: PeerConnection?
        get() = localPeerConnection

    override var iceToSendCallback:((iceObject: JSONObject) -> Unit)? = null
    override var remoteStreamReceivedCallback:((remoteStream: MediaStream) -> Unit)? = null

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {}
    override fun onIceConnectionReceivingChange(receiving: Boolean) {}
    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {}
    override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<out MediaStream>) {}
    override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>) {}
    override fun onDataChannel(dataChannel: DataChannel) {}
    override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {}
    override fun onRenegotiationNeeded() {}
    override fun onTrack(transceiver: RtpTransceiver?) {}

    override fun onAddStream(mediaStream: MediaStream) {
        Timber.d("WebRTC peerConnection didAddStream: ${mediaStream.id}")
        remoteStreamReceivedCallback?.invoke(mediaStream)
    }

    /**
     * WebRTC calls this for each gathered local candidate; events arriving before creation or
     * after stop are dropped.
     */
    override fun onIceCandidate(iceCandidate: IceCandidate) {
        if (localPeerConnection == null) {
            Timber.e("WebRtc Received ICE candidate for a non-initialized peer connection.")
            return
        }

        Timber.d("WebRTC local ICE candidate: ${iceCandidate.serverUrl} sdp: ${iceCandidate.sdp} sdpmlineIndex ${iceCandidate.sdpMLineIndex} sdpMid: ${iceCandidate.sdpMid}")

        // Currently we support trickle-ice with one server (only TURN)
        val sdpLine = iceCandidate.toString()
        // Only relay candidates are kept and signalled: a candidate whose SDP contains "typ relay"
        // passes, while "typ host" or "typ srflx" ones are dropped.
        if (sdpLine.indexOf("relay") != -1) {
            Timber.d("WebRtc candidate matches requirements")
            localIces.add(iceCandidate)
            // The candidate is serialized together with the connection credential before it is
            // handed to the callback.
            val iceObject: JSONObject = iceCandidate.jsonObjectWithCredential(credential)
            iceToSendCallback?.invoke(iceObject)
        }
    }

    /**
     * Parse failures are logged and the candidate is discarded; the catch also covers
     * addRemoteIce, so a failure while adding is logged the same way.
     */
    override fun remoteIceReceived(ice: String) {
        try {
            val remoteICEJson = JSONObject(ice)
            val remoteICE = remoteICEJson.toIceCandidate()

            if (!remoteDescriptionIsSet) {
                remoteIcesQueue.add(remoteICE);
            } else {
                addRemoteIce(remoteICE);
            }

        } catch (e: Exception) {
            Timber.e(e,"WebRtc error parsing json")
        }
    }

    private fun addRemoteIce(iceCandidateObject: IceCandidate) {
        Timber.d("WebRtc addRemoteIce serverUrl ${iceCandidateObject.serverUrl} sdp: ${iceCandidateObject.sdp} sdpmlineIndex ${iceCandidateObject.sdpMLineIndex} sdpMid: ${iceCandidateObject.sdpMid}")
        // Requires a created connection; after stop or a failed creation this throws
        // NullPointerException.
        localPeerConnection!!.addIceCandidate(iceCandidateObject)
    }

    override fun setRemoteDescriptionSet() {
        remoteDescriptionIsSet = true
        Timber.d("WebRtc answer set. Total remote ices already queued: ${remoteIcesQueue.size}")

        // Flushes queued candidates in arrival order; later candidates skip the queue because the
        // flag is now true.
        for (iceCandidateObject in remoteIcesQueue) {
            addRemoteIce(iceCandidateObject)
        }
    }

    override fun stop() {
        Timber.d("WebRtc connection stop requested ")

        retryTimer?.cancel()
        retryTimer = null

        // The field is cleared even if close or dispose throws, so a second stop does nothing.
        localPeerConnection?.let {
            try {
                it.close()
                it.dispose()
            } catch (e: Exception) {
                Timber.e(e,"WebRtc Exception closing localPeerConnection")
            }
            localPeerConnection = null
        }
    }

    override fun addStream(stream: MediaStream) {
        // Must follow a successful createPeerConnection, otherwise it throws NullPointerException.
        localPeerConnection!!.addStream(stream)
    }

    override fun createPeerConnection(renderEGLContext: EglBase.Context?, success: () -> Unit, failed: () -> Unit, senderMode: SenderMode) {

        try {
            Timber.d("WebRtc create peer connection with url $turnIceUri")

            // When a render EGL context is given, it serves as both the local and the remote
            // context for hardware video acceleration.
            renderEGLContext?.let { peerConnectionFactory.setVideoHwAccelerationOptions(it, it) }

            val turnServer = PeerConnection.IceServer.builder(turnIceUri)
                    .apply {
                        setUsername(credential)
                        val password = "<TURN_PASSWORD>"
                        setPassword(password)
                    }.createIceServer()

            val iceServers: List<PeerConnection.IceServer> = listOf(turnServer)

            val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
            rtcConfig.bundlePolicy = bundlePolicy
            // RELAY limits gathering to TURN candidates, and GATHER_ONCE stops after the first
            // gathering round.
            rtcConfig.iceTransportsType = PeerConnection.IceTransportsType.RELAY
            rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE

            val mediaConstraints = senderMode.mapToConstraints()
            localPeerConnection = peerConnectionFactory.createPeerConnection(rtcConfig, mediaConstraints, this)

            // The factory returns null on failure. The elvis branch is a lambda invoked at once:
            // it schedules another attempt one second later on a new Timer thread and calls failed
            // right away.
            localPeerConnection?.let {
                Timber.d("WebRtc Created local peer connection object. Turn url: ${rtcConfig.iceServers[0].uri}, username: ${rtcConfig.iceServers[0].hostname}, bundlePolicy: $bundlePolicy, mediaConstraints=$mediaConstraints")
                localIces = LinkedList()
                success()
            } ?: {
                Timber.w("WebRtc local peer connection failed to create!")

                // Retry after some time.
                retryTimer?.cancel()
                val timer = Timer()
                retryTimer = timer
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        createPeerConnection(renderEGLContext, success, failed, senderMode)
                    }
                }, 1000L)
                failed()
            }()

        } catch (e: Exception) {
            // Unlike the null result above, an exception reports failed without scheduling a
            // retry.
            Timber.e(e,"WebRTC createPeerConnection error")
            failed()
        }
    }

    override fun onRemoveStream(mediaStream: MediaStream) {
        return
    }
}
