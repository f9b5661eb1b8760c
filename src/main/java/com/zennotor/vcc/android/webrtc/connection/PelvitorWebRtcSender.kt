/*
 * Sets up one outgoing WebRTC media direction and drives its offer/answer exchange with the remote
 * side over signalling, keyed by the credential. Construction injects dependencies, picks bitrate
 * caps from the sender mode, builds the connection wrapper and registers answer and ICE callbacks.
 * sendMediaStream runs a chain of callbacks: create the peer connection, attach audio/video
 * senders and the stream, create the offer, set it locally, send it as JSON, then start polling
 * sender stats. The answer arrives later through answerReceived, which rewrites its SDP with
 * bitrate caps and sets it as the remote description. hasAudio and hasVideo are shared by offer
 * creation, the offer JSON, track disposal and getState; dispose unregisters callbacks, stops the
 * connection and strips the stream's tracks.
 */
package com.zennotor.vcc.android.webrtc.connection

import javax.inject.Inject
import timber.log.Timber
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.android.webrtc.WebRtcBandwidthHandler
import com.zennotor.vcc.android.webrtc.constraints.PelvitorWebRtcOfferMediaConstraints
import com.zennotor.vcc.android.webrtc.dto.sdpForDebug
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcSenderMetrics
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.AudioTrack
import org.webrtc.MediaStream
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpSender
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

/**
 * The constructor's clientAudioRunning and clientVideoRunning flags are used only by the
 * no-argument sendMediaStream; the local stream and tracks may be null and are replaced by later
 * calls.
 */
class PelvitorWebRtcSender(
    private val turnUrl: TurnUrl?,
    override val credential: String,
    private val webRtcSignalling: WebRtcSignalling,
    bundlePolicy: org.webrtc.PeerConnection.BundlePolicy,
    private val clientAudioRunning: Boolean,
    private val clientVideoRunning: Boolean,
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val interactionEventAggregator: IInteractionEventAggregator,
    localMediaStream: MediaStream?,
    localVideoTrack: VideoTrack?,
    localAudioTrack: AudioTrack?,
    private val directionId: String,
    private val senderMode: SenderMode
) : WebRtcSender {

    /**
     * Set to null by dispose, after which every call that reaches the connection through a safe
     * call does nothing.
     */
    private var webRtcConnection: PelvitorWebRtcConnection? = null
    /**
     * Filled by createOfferSuccess and read by setOfferSuccess and sendOfferSuccess, so those must
     * run after it in that order.
     */
    private var offer: SessionDescription? = null
    private var answer: SessionDescription? = null
    private var videoSender: RtpSender? = null
    private var audioSender: RtpSender? = null
    override var localMediaStream = localMediaStream
    override var localVideoTrack = localVideoTrack
    override var localAudioTrack = localAudioTrack
    override var hasAudio = false
    override var hasVideo = false
    /**
     * The init block installs a default that forwards local ICE candidates to signalling; dispose
     * clears it.
     */
    override var iceToSendCallback: ((JSONObject) ->Unit)? = null
        set(value) {
            field = value
            Timber.d("WebRTC Sender setIceToSendCb: "+if (value!=null) "OK" else "null")
        }
    /**
     * Flips once, when the first stats tick from either track reports a positive sent bitrate, and
     * then slows polling from the initial 100 to 5000.
     */
    internal var firstDataSent = false
    private var webRtcConnectionStatsProvider: PelvitorWebRtcConnectionStatsProvider? = null
    @Inject
    internal lateinit var webRtcSenderMetrics: WebRtcSenderMetrics
    @Inject
    internal lateinit var peerConnectionFactory: PeerConnectionFactory
    private val webRtcBandwidthHandler = WebRtcBandwidthHandler()
    /**
     * Both caps are fixed in init by setMaxBandwidthKbps; answerReceived rewrites the answer only
     * while the video cap is above zero.
     */
    private var maxAudioBandwidthKbps = 0
    private var maxVideoBandwidthKbps = 0

    init {
        // Must run first, because peerConnectionFactory is lateinit and is read when the
        // connection is built below.
        InjectionCoreContext.getCoreComponent().inject(this)
        // Throws IllegalArgumentException for any sender mode other than DEFAULT or OLP, so
        // construction fails for such modes.
        setMaxBandwidthKbps()
        webRtcConnection = PelvitorWebRtcConnection(credential, turnUrl, bundlePolicy, peerConnectionFactory)
        // Both callbacks are registered under this sender's credential and are removed again in
        // dispose by passing null.
        webRtcSignalling.setAnswerReceivedCallback(credential, ::answerReceived)
        webRtcSignalling.setIceReceivedCallback(credential, ::iceReceived)
        iceToSendCallback = { iceJsonObject -> webRtcSignalling.sendIce(credential, iceJsonObject) }
    }

    /**
     * Does nothing when no local stream was supplied.
     */
    override fun sendMediaStream() {
        localMediaStream?.let {
            sendMediaStream(it, clientVideoRunning, clientAudioRunning)
        }
    }

    override fun sendMediaStream(stream: MediaStream, video: Boolean, audio: Boolean) {
        Timber.d("WebRTC sendMediaStream video: $video, audio: $audio")
        localMediaStream = stream
        hasVideo = video
        hasAudio = audio
        // These calls change the flags only when the stream holds a track of that kind; for
        // example, video = true on a stream with no video track leaves hasVideo true.
        setStatePrivate(video, MediaStreamTrackKindVideo)
        setStatePrivate(audio, MediaStreamTrackKindAudio)
        Timber.d("WebRTC sendMediaStream hasVideo: $hasVideo , hasAudio: $hasAudio")

        // The lambda reads iceToSendCallback on every candidate, so a later replacement or null
        // set through the property takes effect immediately.
        webRtcConnection?.iceToSendCallback = {iceJsonObject -> iceToSendCallback?.let { it(iceJsonObject) }}
        webRtcConnection?.createPeerConnection(success = {
            if (hasAudio) {
                createAudioSender()
            }
            if (hasVideo) {
                createVideoSender()
            }
            webRtcConnection?.addStream(localMediaStream!!)
            createOfferSuccess({
                setOfferSuccess({
                    sendOfferSuccess({
                        Timber.d("WebRTC ok so far: waiting for answer...")
                        Timber.d("WebRTC starting gathering sender metrics.")
                        // Stats gathering starts only once the offer has been sent, polling at 100
                        // until data is first seen flowing.
                        webRtcConnectionStatsProvider = PelvitorWebRtcConnectionStatsProvider(
                            webRtcSenderMetrics,
                            PelvitorWebRtcConnectionStatsProvider.WebrtcConnectionStatsType.SENDER,
                            webRtcConnection?.peerConnection,
                            100,
                            tickAudioCallback = { values ->
                                if(values.audioSentBytesRateBitrateKbps > 0 && !firstDataSent)
                                {
                                    // The audio and video ticks share this flag, so whichever
                                    // reports traffic first switches the interval and the other
                                    // tick leaves it unchanged.
                                    firstDataSent = true
                                    webRtcConnectionStatsProvider?.changeInterval(5000L)
                                }
                                TraceLog.trace("webRtcConnectionStats stats tickAudioCallback PelvitorWebRtcSender values:$values")},
                            tickVideoCallback = { values ->
                                if(values.videoSentBytesRateBitrateKbps > 0 && !firstDataSent)
                                {
                                    firstDataSent = true
                                    webRtcConnectionStatsProvider?.changeInterval(5000L)
                                }
                                TraceLog.trace("webRtcConnectionStats stats tickVideoCallback PelvitorWebRtcSender values:$values")},
                            clientApplicationConfigurationProvider = clientApplicationConfigurationProvider,
                            interactionEventAggregator = interactionEventAggregator
                            ,directionId = directionId
                        )

                    }, {
                        Timber.e("WebRTC sendOfferSuccess failed")
                    })
                }, {
                    Timber.e("WebRTC setOfferSuccess failed")
                })
            }, {
                Timber.e("WebRTC createOfferSuccess failed")
            })
        }, failed = {
            Timber.e("WebRTC createPeerConnection failed")
        }, senderMode = senderMode)
    }

    /**
     * Applies the stored answer as the remote description and, on success, tells the connection
     * wrapper before calling success; the two create callbacks do not apply to a set operation.
     */
    private fun setAnswerSuccess(success: () -> Unit, failed: () -> Unit) {
        webRtcConnection?.peerConnection?.setRemoteDescription(object : SdpObserver {
            override fun onSetSuccess() {
                Timber.d("WebRTC setAnswer success")
                // Runs before success so the wrapper is informed first.
                webRtcConnection?.setRemoteDescriptionSet()
                success()
            }

            override fun onSetFailure(error: String) {
                Timber.e("WebRTC setAnswer failed: $error")
                failed()
            }

            override fun onCreateSuccess(description: SessionDescription) {
                //do nothing
            }

            override fun onCreateFailure(error: String) {
                //do nothing
            }
        }, answer)
    }

    /**
     * Asks the peer connection for an offer using the offer constraints; the SDP is edited before
     * being stored, and an exception thrown synchronously is reported through failed.
     */
    internal fun createOfferSuccess(success: () -> Unit, failed: () -> Unit) {
        try {
            Timber.d("WebRTC about to create offer")
            webRtcConnection?.peerConnection?.createOffer(object : SdpObserver {
                override fun onSetSuccess() {
                    //do nothing
                }

                override fun onSetFailure(error: String) {
                    //do nothing
                }

                override fun onCreateSuccess(description: SessionDescription) {
                    var sdp = description.description
                    // With video off, the BUNDLE group is narrowed to audio before the offer is
                    // stored and set locally.
                    if (!hasVideo) {
                        Timber.d("WebRTC about to remove video section from offer SDP")
                        sdp = removeVideoFromSdp(sdp)
                    }
                    Timber.d("WebRTC created and changed offer: ${sdp.sdpForDebug()}")
                    offer = SessionDescription(SessionDescription.Type.OFFER, sdp)
                    if (offer != null) {
                        success()
                    } else {
                        Timber.e("WebRTC failed to create offer session description!")
                        failed()
                    }
                }

                override fun onCreateFailure(error: String) {
                    Timber.e("WebRTC create offer error: $error")
                    failed()
                }

            }, PelvitorWebRtcOfferMediaConstraints())
        } catch (e: Exception) {
            Timber.e(e, "WebRTC createOfferSuccess error")
            failed()
        }
    }

    /**
     * Replaces only the exact text "a=group:BUNDLE audio video" with "a=group:BUNDLE audio"; any
     * other order or spacing leaves the SDP unchanged.
     */
    private fun removeVideoFromSdp(sdp: String): String {
        return sdp.replace("a=group:BUNDLE $MediaStreamTrackKindAudio $MediaStreamTrackKindVideo", "a=group:BUNDLE $MediaStreamTrackKindAudio");
    }

    /**
     * Audio is capped at 50 kbps in both modes, while video gets 300 kbps in DEFAULT and 900 kbps
     * in OLP.
     */
    private fun setMaxBandwidthKbps() {
        when (senderMode) {
            SenderMode.DEFAULT -> {
                maxAudioBandwidthKbps = 50
                maxVideoBandwidthKbps = 300
            }
            SenderMode.OLP -> {
                maxAudioBandwidthKbps = 50
                maxVideoBandwidthKbps = 900
            }
            else -> throw IllegalArgumentException("Invalid senderMode value")
        }
    }

    /**
     * Sets the stored offer as the local description; success continues the chain in
     * sendMediaStream to sending the offer.
     */
    internal fun setOfferSuccess(success: () -> Unit, failed: () -> Unit) {
        try {
            webRtcConnection?.peerConnection?.setLocalDescription(object : SdpObserver {
                override fun onSetSuccess() {
                    Timber.d("WebRTC set offer succeeded")
                    success()
                }

                override fun onSetFailure(error: String) {
                    Timber.e("WebRTC set offer error: $error")
                    failed()
                }

                override fun onCreateSuccess(description: SessionDescription) {
                }

                override fun onCreateFailure(error: String) {
                }

            }, offer)
        } catch (e: Exception) {
            Timber.e(e, "WebRTC setOfferSuccess error")
            failed()
        }
    }

    /**
     * Creates an audio RtpSender tied to the stream id and attaches the local audio track; false
     * tells setTrack that the sender does not take ownership of the track.
     */
    internal fun createAudioSender() {
        audioSender = webRtcConnection?.peerConnection?.createSender(MediaStreamTrackKindAudio, localMediaStream?.id)
        if (localAudioTrack != null) {
            audioSender?.setTrack(localAudioTrack!!, false)
        } else {
            Timber.e("WebRTC could not create localAudioTrack")
        }
    }

    /**
     * Same as createAudioSender, for the video kind and track.
     */
    internal fun createVideoSender() {
        videoSender = webRtcConnection?.peerConnection?.createSender(MediaStreamTrackKindVideo, localMediaStream?.id)
        if (localVideoTrack != null) {
            videoSender?.setTrack(localVideoTrack!!, false)
        } else {
            Timber.e("WebRTC could not create localVideoTrack")
        }
    }

    /**
     * Builds {"sdp": {"type", "sdp"}, "hasVideo", "hasAudio", "turnUrlIp"} and sends it through
     * signalling; canonicalForm yields the lowercase type, and a missing TURN url gives an empty
     * ip.
     */
    internal fun sendOfferSuccess(success: () -> Unit, failed: () -> Unit) {
        try {
            val sdpJson = JSONObject().apply {
                put("type", offer?.type?.canonicalForm())
                put("sdp", offer?.description)
            }
            val offerJson = JSONObject().apply {
                put("sdp", sdpJson)
                put("hasVideo", hasVideo)
                put("hasAudio", hasAudio)
                put("turnUrlIp", turnUrl?.ip ?: "")
            }
            webRtcSignalling.sendOffer(credential, offerJson)
            success()
        } catch (e: Exception) {
            Timber.e(e, "WebRTC sendOfferSuccess error")
            failed()
        }
    }

    /**
     * Stats are cancelled and callbacks cleared before the connection stops, so no late answer,
     * ICE or stats tick reaches a stopped connection.
     */
    override fun dispose() {
        Timber.d("WebRTC dispose directionId:"+directionId)
        if (webRtcConnectionStatsProvider != null) {
            Timber.d("WebRTC stopping gathering sender metrics directionId:"+directionId)
            webRtcConnectionStatsProvider!!.cancel()
        }
        webRtcSignalling.setAnswerReceivedCallback(credential, null)
        webRtcSignalling.setIceReceivedCallback(credential, null)
        iceToSendCallback = null
        webRtcConnection?.peerConnection?.removeStream(localMediaStream)
        webRtcConnection?.stop()
        Timber.d("WebRTC dispose directionId:" + directionId + " after webRtcConnection stop ")
        webRtcConnection = null
        // The stream field itself is kept; only its tracks are removed.
        localMediaStream.let {
            it?.apply {
                Timber.d("WebRTC dispose directionId:" + directionId + " stopping total stream tracks: ${audioTracks.size + videoTracks.size}")
                disposeStreamTracks(this)
            }
        }
    }

    /**
     * Removes the first track repeatedly until none of that kind remain; tracks are taken out of
     * the stream but not disposed here.
     */
    override fun disposeStreamTracks(mediaStream: MediaStream) {
        Timber.d("WebRTC disposeStreamTracks")
        while (mediaStream.audioTracks.size > 0) {
            mediaStream.removeTrack(mediaStream.audioTracks?.firstOrNull())
        }
        while (mediaStream.videoTracks.size > 0) {
            mediaStream.removeTrack(mediaStream.videoTracks?.firstOrNull())
        }
    }

    /**
     * Disables and detaches the track locally, then tells the remote side through a change-state
     * message carrying the credential, false and the kind.
     */
    override fun disposeTrack(type: String) {
        disposeTrackPrivate(type)
        val changeStateData = com.zennotor.vcc.android.webrtc.dto.JSONObject(credential, false, type)
        webRtcSignalling.sendChangeState(credential, changeStateData)
    }

    /**
     * The track stays in the stream but is disabled and the sender's track becomes null; an
     * unknown kind changes nothing.
     */
    private fun disposeTrackPrivate(type: String) {
        Timber.d("WebRTC disposeTrackPrivate: $type")
        when (type) {
            MediaStreamTrackKindAudio -> {
                localMediaStream?.audioTracks?.firstOrNull()?.setEnabled(false)
                audioSender?.setTrack(null, false)
                hasAudio = false
            }
            MediaStreamTrackKindVideo -> {
                localMediaStream?.videoTracks?.firstOrNull()?.setEnabled(false)
                videoSender?.setTrack(null, false)
                hasVideo = false
            }
        }
    }

    /**
     * Parses the signalling data string as JSON into the answer; only JSONException is caught, so
     * an unknown type name from valueOf propagates.
     */
    private fun answerReceived(answerJson: WebRtcSignallingDto) {
        try {
            answer = createSessionDescription(JSONObject(answerJson.data))
            // Always true for the two accepted modes; for DEFAULT the map becomes audio to 50 and
            // video to 300 before the SDP is rewritten.
            if (maxVideoBandwidthKbps > 0) {
                Timber.d("WebRTC answer received: modifying to send video bitrate: $maxVideoBandwidthKbps audio bitrate: $maxAudioBandwidthKbps")
                val bitratesMap = hashMapOf(
                    MediaStreamTrackKindAudio to maxAudioBandwidthKbps,
                    MediaStreamTrackKindVideo to maxVideoBandwidthKbps
                )
                answer = SessionDescription(
                    answer?.type, webRtcBandwidthHandler.setApplicationSpecificBandwidth(
                        answer?.description!!, bitratesMap
                    )
                )
                Timber.d("WebRTC modified answer sdp to be set: ${answer?.description?.sdpForDebug()}")
            }

            // Success and failure are only logged; nothing else runs after the answer is set.
            setAnswerSuccess({
                Timber.d("WebRTC answer received and set correctly");
            }, {
                Timber.e("WebRTC setAnswerSuccess failed");
            });
        } catch (e: JSONException) {
            Timber.e("WebRTC changeStateReceived cannot parse Data json: $e");
        }
    }

    /**
     * The type text is upper-cased to match the enum, so "answer" becomes ANSWER; a missing "type"
     * or "sdp" key throws JSONException.
     */
    private fun createSessionDescription(data: JSONObject): SessionDescription {
        val type = SessionDescription.Type.valueOf(data.getString("type").uppercase())
        val description = data.getString("sdp")
        return SessionDescription(type, description)
    }

    /**
     * The raw data string is handed to the connection unparsed.
     */
    private fun iceReceived(iceJson: WebRtcSignallingDto) {
        val ice = iceJson.data

        Timber.d("WebRTC iceReceived: $ice");
        webRtcConnection?.remoteIceReceived(ice)
    }

    /**
     * Only the first track of the kind is toggled; without such a track, or for an unknown kind,
     * neither the track nor the flag changes.
     */
    private fun setStatePrivate(state: Boolean, type: String) {
        Timber.d("WebRTC setState: $type newState: $state")
        when (type) {
            MediaStreamTrackKindAudio -> {
                Timber.d("WebRTC setStatePrivate audio setState: $type newState: $state")
                localMediaStream?.audioTracks?.firstOrNull()?.let {
                    it.setEnabled(state)
                    hasAudio = state
                }
            }
            MediaStreamTrackKindVideo ->{
                Timber.d("WebRTC setStatePrivate video setState: $type newState: $state")
                localMediaStream?.videoTracks?.firstOrNull()?.let{
                    it.setEnabled(state)
                    hasVideo = state
                }
            }
        }
    }

    /**
     * Reports the flags kept by sendMediaStream, setStatePrivate and disposeTrackPrivate, not the
     * tracks' actual enabled state.
     */
    fun getState(type: String): Boolean = when (type) {
        MediaStreamTrackKindAudio -> hasAudio
        MediaStreamTrackKindVideo -> hasVideo
        else -> {
            Timber.e("WebRTC unknown type: $type");
            false
        }
    }

    /**
     * These strings serve as media kinds for createSender and as the audio and video names in the
     * BUNDLE line rewritten by removeVideoFromSdp.
     */
    companion object {
        const val MediaStreamTrackKindAudio = "audio"
        const val MediaStreamTrackKindVideo = "video"
    }

}
