/*
 * Receives a remote WebRTC stream for one direction id: it answers an incoming offer over
 * WebRtcSignalling, gives the remote video track to WebRtcPresenter and watches whether playback
 * starts. The constructor wires the signalling callbacks and creates the peer connection; when
 * that succeeds, it builds the connection observer and a stats provider whose periodic ticks feed
 * sendAudioVideoStatus. offerReceived arms a playback timeout and runs the parse, set-remote,
 * create-answer, set-local and send chain. The first tick that shows audio output or decoded
 * frames cancels the timeout and restarts the observer. dispose tears all of this down and stops
 * the connection last.
 */
package com.zennotor.vcc.android.webrtc.connection

import timber.log.Timber
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.ServicesType
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.android.webrtc.WebRtcObject
import com.zennotor.vcc.android.webrtc.WebRtcPresenter
import com.zennotor.vcc.android.webrtc.connectionDirectionAgentId
import com.zennotor.vcc.android.webrtc.constraints.PelvitorWebRtcSdpMediaConstraints
import com.zennotor.vcc.android.webrtc.dto.jsonObject
import com.zennotor.vcc.android.webrtc.dto.maybeAddLineBreakToEnd
import com.zennotor.vcc.android.webrtc.dto.sdpForDebug
import com.zennotor.vcc.android.webrtc.providers.WebRtcWaitForVideoDelayProvider
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcReceiverMetrics
import java.util.Timer
import java.util.TimerTask
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.AudioTrack
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

/**
 * Service for connecting with webrtc service
 */
class PelvitorWebRtcReceiver(
    turnUrl: TurnUrl?,
    private val credential: String,
    private val webRtcSignalling: WebRtcSignalling,
    private val bundlePolicy: PeerConnection.BundlePolicy,
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val waitForVideoDelayProvider: WebRtcWaitForVideoDelayProvider,
    private val webRtcReceiverMetrics: WebRtcReceiverMetrics,
    private val peerConnectionFactory: PeerConnectionFactory,
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val mediaServicesController: VccMediaServicesController,
    private val interactionObject: IInteractionObject,
    private val directionId: String,
    private val webRtcObject: WebRtcObject,
    private val webRtcPresenter: WebRtcPresenter
) : WebRtcReceiver, WebRtcConnectionObserver.ReceiverDelegate {

    companion object {
        /**
         * Because useExperimentalReconnectsOnMuted is true, the check in offerReceived always
         * passes. The timeout flag is otherwise only written to the log.
         */
        const val useExperimentalReconnectsOnTimeout = false
        const val useExperimentalReconnectsOnMuted = true
    }

    private val webRtcConnection: PelvitorWebRtcConnection

    /**
     * Holds the latest parsed offer, which setOfferSuccess reads. answer holds the SDP built by
     * createAnswerSuccess, which setAnswerSuccess and sendAnswerSuccess read.
     */
    private var offer: SessionDescription? = null
    private var answer: SessionDescription? = null
    private var remoteMediaStream: MediaStream? = null

    /**
     * Set from the offer's hasAudio/hasVideo and later from change-state messages.
     * sendAudioVideoStatus only reports playback for a medium whose flag is true.
     */
    private var shouldReceiveAudio = false
    private var shouldReceiveVideo = false

    /**
     * Filled when the remote stream arrives. Until then, muteAudio and unmuteAudio do nothing, and
     * the call is not remembered for later.
     */
    private var remoteVideoTrack: VideoTrack? = null
    private var remoteAudioTrack: AudioTrack? = null

    /**
     * Fires startPlayingTimeouted if playback has not been detected within
     * waitForVideoDelayProvider.delay after an offer.
     */
    private var startPlayingTimeoutTimer: Timer? = null

    /**
     * Nothing in this class ever resets these, so each medium is reported as running at most once
     * for the receiver's lifetime.
     */
    private var audioStatusSent = false
    private var videoStatusSent = false

    private var startedPlayback: Boolean = false

    private var webRtcConnectionObserver: WebRtcConnectionObserver? = null
    private var webRtcConnectionStatsProvider: PelvitorWebRtcConnectionStatsProvider? = null

    private var webRtcTurnUrlManager: WebRtcTurnUrlManager? = null

    /**
     * Set in offerReceived and cleared on first playback, on timeout or on dispose. While it is
     * false, onRemoteAudioVideoPlaying returns at once, so the watchdog restarts at most once per
     * offer.
     */
    private var activeOnRemoteVideoPlaying = false

    override var iceToSendCallback: ((JSONObject) -> Unit)? = null
        set(value) {
            field = value
            Timber.d("WebRTC Receiver setIceToSendCb directionId:$directionId:: ${if(value!=null) "OK" else "null"}")
        }

    override var answerToSendCallback: ((SessionDescription) -> Unit)? = null
        set(value) {
            field = value
            Timber.d("WebRTC Receiver setAnswerToSendCb directionId:$directionId:: ${if(value!=null) "OK" else "null"}")
        }

    init {

        // Incoming ICE candidates and change-state messages for this credential are routed to
        // iceReceived and changeStateReceived.
        webRtcSignalling.setIceReceivedCallback(credential) { iceReceived(it) }
        webRtcSignalling.setChangeStateReceivedCallback(credential) {
            changeStateReceived(it)
        }

        iceToSendCallback = { ice: JSONObject ->
            webRtcSignalling.sendIce(credential, ice)
        }

        answerToSendCallback = { answer: SessionDescription ->
            webRtcSignalling.sendAnswer(credential, answer.jsonObject())
        }

        // The connection exists before any offer can be handled; everything after this depends on
        // its peerConnection.
        webRtcConnection = PelvitorWebRtcConnection(credential, turnUrl, bundlePolicy, peerConnectionFactory)

        webRtcConnection.createPeerConnection(webRtcObject.localEglBaseContext,  {
            Timber.d("createPeerConnection success directionId:$directionId:")

            webRtcConnection.remoteStreamReceivedCallback = { stream ->
                Timber.d("WebRTC gotRemoteStream directionId:$directionId: Received remote stream:$stream")

                remoteMediaStream = stream

                // Video tracks are only looked at for video interactions; the audio track below is
                // taken for every interaction type.
                if (interactionObject.interactionType == InteractionType.Video) {
                    remoteVideoTrack = remoteMediaStream?.videoTracks?.firstOrNull()
                    val videoTrack = remoteVideoTrack
                    if (videoTrack != null) {
                        // Only the ids "aII" and "a" are passed to the presenter. Any other
                        // direction id keeps the track but never shows it, and dispose mirrors
                        // this same mapping.
                        when (directionId) {
                            "aII" -> webRtcPresenter.setRemoteVideoTrackGuest(videoTrack)
                            "a" -> webRtcPresenter.setRemoteVideoTrackHost(videoTrack)
                        }
                    } else {
                        Timber.e("WebRTC remote MediaStream does not contain VideoTrack! directionId:$directionId:")
                    }
                }

                remoteAudioTrack = remoteMediaStream?.audioTracks?.firstOrNull()
                if (remoteAudioTrack == null) {
                    Timber.e("WebRTC remote MediaStream does not contain AudioTrack! directionId:$directionId:")
                }
            }

            // If the success callback runs again, disposing the previous observer first keeps two
            // observers from running at once.
            webRtcConnectionObserver?.dispose()


            webRtcConnectionObserver = PelvitorWebRtcConnectionObserver(this, directionId).also {
                it.reconnectionCallback = {
                    Timber.d("reconnectionCallback call directionId:$directionId:")
                    webRtcSignalling.sendReconnectRequest(credential)
                }

                // A reconnect is requested only when switching yields a non-null TURN URL. If no
                // manager is set, the safe call skips the switch entirely.
                it.changeTurnCallback = {
                    Timber.d( "changeTurnCallback call directionId:$directionId:")
                    webRtcTurnUrlManager?.switchToNextTurnUrl {
                        if (it != null) {
                            webRtcSignalling.sendReconnectRequest(credential)
                        }
                    }
                }
            }

            webRtcConnectionStatsProvider = PelvitorWebRtcConnectionStatsProvider(
                webRtcReceiverMetrics,
                PelvitorWebRtcConnectionStatsProvider.WebrtcConnectionStatsType.RECEIVER,
                webRtcConnection.peerConnection,
                100,
                0,
                {
                    // The audio tick passes 0 decoded frames, so it can only trigger the audio
                    // branch of sendAudioVideoStatus.
                    sendAudioVideoStatus(directionId, it.remoteAudioOutputLevel, 0)
                    //tickAudioCallback
                    TraceLog.trace("webRtcConnectionStats stats tickAudioCallback PelvitorWebrtcReceiver directionId:$directionId values:$it")
                }, { it ->
                    TraceLog.trace("tickVideoCallback, directionId:$directionId, videoFrames:${it.videoReceivedFramesReceivedRate}")
                    // The first tick with a positive frame rate switches the stats interval to
                    // 1000 once, because firstFrameReceived then stays true.
                    if (it.videoReceivedFramesReceivedRate > 0 && !firstFrameReceived) {
                        firstFrameReceived = true
                        webRtcConnectionStatsProvider?.changeInterval(1000)
                    }
                    sendAudioVideoStatus(
                        directionId,
                        it.remoteAudioOutputLevel,
                        it.videoReceivedFramesDecodedRate
                    )
                    //tickVideoCallback
                    TraceLog.trace("webRtcConnectionStats stats tickVideoCallback directionId:$directionId PelvitorWebrtcReceiver values:$it")
                },
                clientApplicationConfigurationProvider,
                interactionEventAggregator,
                directionId
            )
        }, {
            // When the peer connection cannot be created, no retry happens locally; recovery is
            // left to the far side via a reconnect request.
            Timber.d("WebRTC sending reconnect request due to error creating peer connection directionId:$directionId")
            webRtcSignalling.sendReconnectRequest(credential)
        })

        Timber.d("WebRTCReceiver initAfterPropertyInjection directionId:$directionId. Using reconnects on timeout: $useExperimentalReconnectsOnTimeout, on muted: $useExperimentalReconnectsOnMuted")
    }

    /**
     * Returns null until peer connection creation has succeeded and built the stats provider.
     */
    override fun webRtcConnectionStats(): WebRtcConnectionStats? {
        return webRtcConnectionStatsProvider?.getStats()
    }

    override fun shouldReceiveAudio(): Boolean {
        return shouldReceiveAudio
    }

    override fun shouldReceiveVideo(): Boolean {
        return shouldReceiveVideo
    }

    private var firstFrameReceived = false

    override fun dispose() {
        Timber.d("WebRTC receiver dispose directionId:$directionId")
        // The external callbacks are cleared first, so late events during teardown reach no
        // listener.
        gotRemoteStreamCallback = null

        webRtcConnectionObserver?.let {
            it.dispose()
            webRtcConnectionObserver = null
        }

        webRtcConnectionStatsProvider?.let {
            Timber.d("WebRTC stopping gathering receiver metrics. directionId:$directionId")
            // Cancelling the stats provider stops the ticks that would otherwise keep calling
            // sendAudioVideoStatus after dispose.
            it.cancel()
        }

        cancelTimer()

        val videoTrack = remoteVideoTrack
        if (videoTrack != null) {
            // Uses the same direction-id mapping as when the track was added, so the presenter
            // drops exactly the track it was given.
            when(directionId) {
                "aII" -> webRtcPresenter.removeRemoteVideoTrackGuest(videoTrack)
                "a" -> webRtcPresenter.removeRemoteVideoTrackHost(videoTrack)
            }
        }

        // Clearing this flag keeps any late stats tick from restarting the observer or firing
        // callbacks.
        activeOnRemoteVideoPlaying = false

        webRtcSignalling.setIceReceivedCallback(credential, null)
        webRtcSignalling.setChangeStateReceivedCallback(credential, null)

        iceToSendCallback = null
        answerToSendCallback = null
        changeStateReceivedCallback = null

        // The connection is stopped last, after every listener that could react to its shutdown
        // has been detached.
        webRtcConnection.stop()
    }

    private fun cancelTimer() {
        // The field is not set to null. offerReceived replaces it with a fresh Timer, since a
        // cancelled java.util.Timer cannot schedule again.
        startPlayingTimeoutTimer?.let {
            it.cancel()
            it.purge()
        }
    }

    override fun muteAudio() {
        remoteAudioTrack?.setEnabled(false)
    }

    override fun offerReceived(offer: JSONObject) {
        // Reading the nested "sdp" fields here throws a JSONException before parseOffer runs if
        // they are missing, so a malformed offer fails at this log line.
        Timber.d("WebRTC onOfferReceived directionId:$directionId: ${offer.getJSONObject("sdp").getString("sdp").sdpForDebug()}")

        if (useExperimentalReconnectsOnTimeout || useExperimentalReconnectsOnMuted) {
            activeOnRemoteVideoPlaying = true
        }

        // A repeated offer cancels the previous timeout before arming a new one, so only one
        // timeout is ever pending.
        cancelTimer()

        startPlayingTimeoutTimer = Timer()
        // java.util.Timer runs the task on its own background thread, so startPlayingTimeouted
        // does not run on the caller's thread.
        startPlayingTimeoutTimer?.schedule(object : TimerTask() {
            override fun run() {
                startPlayingTimeouted()
            }
        }, waitForVideoDelayProvider.delay)

        // ICE gathered for the answer is sent through whatever iceToSendCallback holds at this
        // moment; a null value is passed on as-is.
        webRtcConnection.iceToSendCallback = iceToSendCallback

        // Each step starts only from the previous step's success callback. A failure at any step
        // is only logged; no retry or reconnect follows from here.
        parseOffer(
            offer,
            {
                setOfferSuccess(
                    {
                        createAnswerSuccess({
                            setAnswerSuccess({
                                sendAnswerSuccess({
                                    Timber.d("WebRTC sendAnswerSuccess succeed directionId:$directionId")
                                }, {
                                    Timber.e("WebRTC sendAnswerSuccess failed directionId:$directionId")
                                })
                            }, {
                                Timber.e("WebRTC setAnswerSuccess failed directionId:$directionId")
                            })
                        }, {
                            Timber.e("WebRTC createAnswerSuccess failed directionId:$directionId")
                        })
                    },
                    {
                        Timber.e("WebRTC setOfferSuccess failed directionId:$directionId")
                    }
                )
            },
            {
                Timber.e("WebRTC parseOffer failed directionId:${directionId}")
            }
        )
    }

    private fun changeStateReceived(dto: WebRtcSignallingDto) {
        Timber.d("WebRtc changeStateReceived dto: $dto")

        // If "type" cannot be read, both defaults are kept. If only "state" fails, the parsed type
        // is kept with state false. Either way the values still go through parse and on to the
        // listeners.
        var type: String = ""
        var state: Boolean = false

        try {
            val jsonObject = JSONObject(dto.data)
            type = jsonObject.getString("type")

            try {
                state = jsonObject.getBoolean("state")
            } catch (e: JSONException) {
                Timber.e("WebRtc error parsing json data.")
            }

        } catch (e: JSONException) {
            Timber.e("WebRtc error parsing json data.")
        }

        val servicesType = ServicesType.parse(type)
        val servicesState = ServicesState.parse(state)
        val id = dto.connectionDirectionAgentId()

        // For example, {"type":…,"state":true} parsed as VIDEO/RUNNING sets shouldReceiveVideo to
        // true and starts the video player for the id taken from the DTO.
        if (servicesType == ServicesType.VIDEO) {
            shouldReceiveVideo = (servicesState == ServicesState.RUNNING)

            when (servicesState) {
                ServicesState.RUNNING -> mediaServicesController.startAgentVideoPlayer(id)

                ServicesState.PAUSED,
                ServicesState.STOPPED -> mediaServicesController.stopAgentVideoPlayer(id)
            }

            Timber.d("WebRtc shouldReceiveVideo new state: $shouldReceiveVideo")
        }

        if (servicesType == ServicesType.AUDIO) {
            shouldReceiveAudio = (servicesState == ServicesState.RUNNING)

            when (servicesState) {
                ServicesState.RUNNING -> mediaServicesController.startAgentAudioPlayer(id)

                ServicesState.PAUSED,
                ServicesState.STOPPED -> mediaServicesController.stopAgentAudioPlayer(id)
            }

            Timber.d("WebRtc shouldReceiveAudio new state: $shouldReceiveAudio")
        }

        // The local callback and the listeners see every message, including ones that are neither
        // VIDEO nor AUDIO.
        changeStateReceivedCallback?.invoke(dto)

        // The listeners are told the receiver's own directionId, while the player calls above use
        // the id derived from the DTO.
        mediaServicesController.notifyConsultantMediaChangedListeners(servicesType, servicesState, directionId)
    }

    override fun unmuteAudio() {
        remoteAudioTrack?.setEnabled(true)
    }

    /**
     * These setters only log whether a callback was set or cleared, never its value.
     */
    override var changeStateReceivedCallback: ((WebRtcSignallingDto) -> Unit)? = null
        set(value) {
            field = value
            Timber.d("WebRTC Receiver setChangeStateReceivedCb directionId:$directionId:: ${if(value!=null) "OK" else "null"}")
        }

    override var gotRemoteStreamCallback: (() -> Unit)? = null
        set(value) {
            field = value
            Timber.d("WebRTC Receiver setGotRemoteStreamCb directionId:$directionId:: ${if(value!=null) "OK" else "null"}")
        }

    private fun iceReceived(webRtcSignallingDto: WebRtcSignallingDto) {
        val remoteIce = webRtcSignallingDto.data
        Timber.d("WebRtc iceReceived directionId:$directionId: $remoteIce")
        // The raw data string is passed through unparsed; the connection interprets it.
        webRtcConnection.remoteIceReceived(remoteIce)
    }

    /**
     * Called once remote audio or video starts playing; restarts the connection watchdog.
     */
    private fun onRemoteAudioVideoPlaying() {
        // The guard makes the first medium to start playing win. For example, once audio triggers
        // this, the later video report returns here without effect.
        if (!activeOnRemoteVideoPlaying) return

        cancelTimer()

        // After the first playback, the next offer's timeout is reset to 5000.
        waitForVideoDelayProvider.delay = 5000L
        activeOnRemoteVideoPlaying = false

        Timber.d("WebRTC remote video started playing. Enabling watchdog. directionId:$directionId")

        // Stopping before starting restarts the observer from the moment playback began rather
        // than from when it was first started.
        webRtcConnectionObserver?.let {
            it.stop()
            it.start()
        }

        startedPlayback = true

        gotRemoteStreamCallback?.invoke()
    }

    private fun parseOffer(offerObject: JSONObject, success: () -> Unit, failed: () -> Unit) {
        try {
            // Any missing key (sdp.type, sdp.sdp, hasAudio, hasVideo) throws JSONException, which
            // is caught and reported through failed.
            val type = offerObject.getJSONObject("sdp").getString("type")
            val sdp = offerObject.getJSONObject("sdp").getString("sdp")

            Timber.d("WebRTC getOffer: parsed offer: type: $type sdp: ${sdp.sdpForDebug()} hasAudio: ${offerObject.getBoolean("hasAudio")} hasVideo: ${offerObject.getBoolean("hasVideo")}")

            // The offer's flags overwrite any earlier change-state values, so each new offer
            // resets which media are expected.
            shouldReceiveAudio = offerObject.getBoolean("hasAudio")
            shouldReceiveVideo = offerObject.getBoolean("hasVideo")

            val sdpType = SessionDescription.Type.fromCanonicalForm(offerObject.getJSONObject("sdp").getString("type"))
            val sdpSdp = offerObject.getJSONObject("sdp").getString("sdp")

            offer = SessionDescription(sdpType, sdpSdp)

            success.invoke()

        } catch (e: JSONException) {
            Timber.e("WebRtc error parsing json data.$e")
            failed.invoke()
        }
    }

    /**
     * A new constraints object is built on every call; nothing here caches it.
     */
    private fun sdpConstraints(): MediaConstraints {
        return PelvitorWebRtcSdpMediaConstraints()
    }

    private fun setOfferSuccess(success: () -> Unit, failed: () -> Unit) {
        // If peerConnection is null, the safe call skips the whole step and neither success nor
        // failed runs, so the chain stops without a log line. The same holds for the next two
        // steps.
        webRtcConnection.peerConnection?.setRemoteDescription(object: SdpObserver {
            override fun onSetSuccess() {
                // The connection is told that the remote description is in place only after a
                // successful set, not when the call is made.
                webRtcConnection.setRemoteDescriptionSet()
                Timber.d("WebRTC setOffer directionId:$directionId success")
                success()
            }

            override fun onCreateSuccess(sessdpDescription: SessionDescription) { // do nothing
            }

            override fun onSetFailure(desc: String) {
                Timber.d("WebRTC setOffer directionId:$directionId error:  " + desc)
                failed()
            }

            override fun onCreateFailure(desc: String) { // do nothing
            }
        }, offer)
    }

    private fun createAnswerSuccess(success: () -> Unit, failed: () -> Unit) {
        webRtcConnection.peerConnection?.createAnswer(object: SdpObserver {
            override fun onSetSuccess() { // do nothing
            }

            override fun onCreateSuccess(sessdpDescription: SessionDescription) {
                val answerDescriptionSdp = sessdpDescription.description
                val updatedSdp = answerDescriptionSdp.maybeAddLineBreakToEnd()

                // The stored answer is a new ANSWER description built from the adjusted SDP. Both
                // setAnswerSuccess and the signalling send use this copy, not the one the engine
                // created.
                answer = SessionDescription(SessionDescription.Type.ANSWER, updatedSdp)

                Timber.d("WebRTC createAnswerSuccess directionId:$directionId")

                success.invoke()
            }

            override fun onSetFailure(desc: String) { // do nothing
            }

            override fun onCreateFailure(desc: String) {
                Timber.e("WebRTC createAnswer directionId:$directionId error: $desc")
                failed.invoke()

            }
        }, sdpConstraints())
    }

    private fun setAnswerSuccess(success: () -> Unit, failed: () -> Unit) {
        webRtcConnection.peerConnection?.setLocalDescription(object: SdpObserver {
            override fun onSetSuccess() {
                Timber.d("WebRTC setAnswer directionId:$directionId success")
                success.invoke()
            }

            override fun onCreateSuccess(sessdpDescription: SessionDescription) { // do nothing
            }

            override fun onSetFailure(desc: String) {
                Timber.e("WebRTC setAnswer directionId:$directionId failed: " + desc)
                failed.invoke()
            }

            override fun onCreateFailure(desc: String) { // do nothing
            }
        }, answer)
    }

    private fun sendAnswerSuccess(success: () -> Unit, failed: () -> Unit) {
        if(answerToSendCallback!=null) {
            // answer is non-null here because this step is only reached through
            // createAnswerSuccess, which assigns it before calling success.
            answerToSendCallback!!.invoke(answer!!)
            Timber.d("WebRTC sendAnswer directionId:$directionId success")
            success.invoke()
        } else {
            failed.invoke()
        }
    }

    /**
     * Called from both stats ticks. For example, with audioOutputLevel 0.2, shouldReceiveAudio
     * true and audioStatusSent false, the audio player starts, listeners get AUDIO/RUNNING and the
     * watchdog restart is attempted, after which this branch never fires again.
     */
    fun sendAudioVideoStatus(
        directionId: String,
        audioOutputLevel: Double,
        videoFramesDecoded: Long
    ) {
        TraceLog.trace("Sending audio video status in webrtc receiver directionId:$directionId, shouldReceiveAudio:$shouldReceiveAudio, shouldReceiveVideo:$shouldReceiveVideo, audioOutputLevel:$audioOutputLevel, videoFramesDecoded:$videoFramesDecoded")
        if(!audioStatusSent && audioOutputLevel > 0 && shouldReceiveAudio) {
            mediaServicesController.startAgentAudioPlayer(directionId)
            mediaServicesController.notifyConsultantMediaChangedListeners(ServicesType.AUDIO, ServicesState.RUNNING, directionId)
            onRemoteAudioVideoPlaying()
            audioStatusSent = true
        }
        // A tick needs positive decoded frames; a positive audio level alone never marks video as
        // running.
        if(!videoStatusSent && videoFramesDecoded > 0 && shouldReceiveVideo) {
            TraceLog.trace("videoStatusSent hashCode:${this.hashCode()}directionId:$directionId, videoStatusSent:$videoStatusSent")
            mediaServicesController.startAgentVideoPlayer(directionId)
            mediaServicesController.notifyConsultantMediaChangedListeners(ServicesType.VIDEO, ServicesState.RUNNING, directionId)
            onRemoteAudioVideoPlaying()
            videoStatusSent = true
        }
    }

    private fun startPlayingTimeouted() {
        // Clearing the flag means playback detected after the timeout no longer cancels anything
        // or fires gotRemoteStreamCallback for this offer.
        activeOnRemoteVideoPlaying = false

        val delay = waitForVideoDelayProvider.delay

        Timber.d("WebRTC offer received but wasn't able to start video playback within ${delay / 1000.0}ms. directionId:$directionId Sending reconnect request: $useExperimentalReconnectsOnTimeout")

        // The next wait grows by 5000 per timeout and is capped at 30000. For example, 20000
        // becomes 25000, and 28000 becomes 30000.
        val newMaxDelay = delay + 5000
        waitForVideoDelayProvider.delay = if (newMaxDelay > 30000) 30000 else newMaxDelay
    }
}
