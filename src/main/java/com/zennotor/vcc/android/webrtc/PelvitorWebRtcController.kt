/*
 * Singleton controller that drives the WebRTC side of an interaction through shared state in
 * webRtcObject. initialize pulls the peer connection factory and metrics from webRtcProvider.
 * performTest then runs the compatibility test with that factory, and only a passing test
 * subscribes to the signalling and interaction event streams that feed
 * webRtcStreamReadinessHandler. close pushes the captured metrics, tears down local capture,
 * tracks, senders and receivers, and sends statistics only while a live session exists. Call
 * initialize before performTest, because performTest reads the late-initialised factory.
 */
package com.zennotor.vcc.android.webrtc

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.Action2
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent
import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcAvailability
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcCompatibilityTest
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.ISessionObject
import com.zennotor.vcc.shared.interaction.InteractionObject
import com.zennotor.vcc.shared.logging.LogbackLoggingManager
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.IRapidAdaptationStatistics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcReceiverMetrics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcSenderMetrics
import org.webrtc.Logging
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer

@Singleton
class PelvitorWebRtcController
@Inject constructor(private val sendWebRtcSignallingDataEventStream: Observable<SendWebRtcSignallingDataEvent>,
                    private val interactionInitializedEventStream: Observable<InteractionInitializedEvent>,
                    private val interactionTypeChangedEventStream: Observable<InteractionTypeChangedEvent>,
                    private val webRtcStreamReadinessHandler: WebRtcStreamReadinessHandler,
                    private val webRtcCompatibilityTest: WebRtcCompatibilityTest,
                    private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
                    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
                    private val interactionConfig: InteractionConfig,
                    private val rapidAdaptationStatistics: IRapidAdaptationStatistics,
                    private val webRtcProvider: IWebRtcProvider,
                    private val webrtcInitializer: WebRtcInitializer,
                    private val webRtcSignalling: WebRtcSignalling,
                    private val webRtcObject: WebRtcObject,
                    private val webRtcPresenter: WebRtcPresenter,
                    private val sessionObject: ISessionObject,
                    private val interactionObject: InteractionObject)
    : WebRtcController {

    // Assigned only in initialize. If performTest runs before that assignment, or after initialize
    // failed before reaching it, reading it throws UninitializedPropertyAccessException.
    private lateinit var peerConnectionFactory: PeerConnectionFactory

    private var surfaceTextureHelper: SurfaceTextureHelper? = null

    // Set to true when the compatibility test reports a result, whether it passed or failed, and
    // never reset in this class.
    private var didPerformWebRtcTest: Boolean = false


    // Uses clear rather than dispose in disposeAll, so the container stays usable and a later
    // subscribeToEvents can add to it again.
    private val subscriptions = CompositeDisposable()
    private var vccMediaServicesController: VccMediaServicesController? = null

    // Both metrics objects are taken from webRtcProvider in initialize and handed to
    // rapidAdaptationStatistics in close; they stay null if initialize failed first.
    private var webRtcReceiverMetrics: WebRtcReceiverMetrics? = null
    private var webRtcSenderMetrics: WebRtcSenderMetrics? = null

    // Subscriptions are cleared first so event handlers stop reacting during teardown. Capture is
    // stopped before the capturer is disposed, and tracks are removed and disposed before their
    // senders. Every step runs inside one try, so the first exception skips all remaining steps.
    private fun disposeAll() {
        try {
            subscriptions.clear()

            // Local audio is stopped only when the state recorded through setClientAudioState is
            // RUNNING; any other state skips the stop.
            if (webRtcObject.localAudioState == ServicesState.RUNNING) {
                stopLocalAudio()
            }

            if (webRtcObject.localVideoState == ServicesState.RUNNING) {
                stopLocalVideo()
            }
            // The capturer is disposed only after stopLocalVideo above has had the chance to stop
            // it.
            webRtcObject.localVideoCapturer?.dispose()
            (webRtcObject.localVideo?.localSurface as SurfaceViewRenderer?)?.release()
            webRtcObject.localVideo?.localSurface = null

            surfaceTextureHelper?.dispose()
            surfaceTextureHelper = null

            webRtcPresenter.disposeAll()

            // Local tracks are detached from the media stream before the senders dispose their own
            // tracks below.
            disposeMediaStream()

            // Each sender drops its tracks by name here, before the whole sender is disposed
            // further down.
            webRtcObject.localWebRtcSenderHost?.disposeTrack("video")
            webRtcObject.localWebRtcSenderHost?.disposeTrack("audio")

            webRtcObject.localWebRtcSenderGuest?.disposeTrack("video")
            webRtcObject.localWebRtcSenderGuest?.disposeTrack("audio")

            // Each receiver and sender is nulled after disposal, so a repeated disposeAll finds
            // null and skips it.
            webRtcObject.localWebRtcReceiverHost?.let {
                it.dispose()
                webRtcObject.localWebRtcReceiverHost = null
            }

            webRtcObject.localWebRtcReceiverGuest?.let {
                it.dispose()
                webRtcObject.localWebRtcReceiverGuest = null
            }

            webRtcObject.localWebRtcSenderHost?.let {
                it.dispose()
                webRtcObject.localWebRtcSenderHost = null
            }

            webRtcObject.localWebRtcSenderGuest?.let {
                it.dispose()
                webRtcObject.localWebRtcSenderGuest = null
            }

        } catch (e: Exception) {
            // The exception is only logged, and close still goes on to send statistics.
            Timber.e("Error on webrtc disposing during interaction closing $e")
        }
    }


    // A track is removed only if the stream still holds it. Only the host sender then disposes the
    // stream's tracks.
    private fun disposeMediaStream() {
        webRtcObject.localMediaStream?.let { mediaStream ->
            if (mediaStream.videoTracks.contains(webRtcObject.localVideoTrack))
                mediaStream.removeTrack(webRtcObject.localVideoTrack)

            if (mediaStream.audioTracks.contains(webRtcObject.localAudioTrack)) {
                mediaStream.removeTrack(webRtcObject.localAudioTrack)
            }

            webRtcObject.localWebRtcSenderHost?.disposeStreamTracks(mediaStream)
        }
    }

    // Maps the application's logger level to the native WebRTC level; performTest calls this
    // before the test so native output from the test is logged.
    private fun enableWebrtcNativeLogging() {
        val jingleWebrtcLoggerLevel = LogbackLoggingManager.getJingleWebrtcLoggerLevelByVccLoggerLevel()
        Logging.enableLogToDebugOutput(jingleWebrtcLoggerLevel)
    }

    // Statistics can be sent only with a non-null, non-empty session id and a status other than
    // Disconnected_SessionExpiration. For example, an empty sessionId gives false whatever the
    // status.
    private fun isSendingStatsAvailable(): Boolean {
        val hasSessionId = !sessionObject.sessionId.isNullOrEmpty()
        val isSessionStatusNotDisconnected =
            interactionObject.interactionStatusCode != InteractionStatusCode.Disconnected_SessionExpiration

        return hasSessionId && isSessionStatusNotDisconnected
    }

    // All three streams are observed on the io scheduler, so the readiness handler is called off
    // the thread that emitted the event.
    private fun subscribeToEvents() {
        subscriptions.add(sendWebRtcSignallingDataEventStream
            .observeOn(Schedulers.io())
            .subscribeWithDefaults {
                // Only signalling data of type "offer" marks the stream as available; every other
                // type is ignored.
                when (it.webRtcSignallingDto.type) {
                    "offer" -> {
                        webRtcStreamReadinessHandler.setAvailable()
                    }
                }
            })

        subscriptions.add(interactionInitializedEventStream
            .observeOn(Schedulers.io())
            .subscribeWithDefaults {
                it.interactionInitializedDTO.also { interactionInitializedDto ->
                    if (interactionInitializedDto.connectionType != InteractionType.Chat && !interactionInitializedDto.holdFinished) {
                        webRtcStreamReadinessHandler.tryToSendClientReady()
                    }
                }
            })

        subscriptions.add(interactionTypeChangedEventStream
            .observeOn(Schedulers.io())
            .subscribeWithDefaults {
                // Any switch to a type other than Chat retries sending client-ready.
                if (it.changeInteractionTypeEvent.newInteractionType != InteractionType.Chat) {
                    webRtcStreamReadinessHandler.tryToSendClientReady()
                }
            })
    }

    override fun close(): Single<Boolean> {
        // The session check runs before teardown, so the choice of return value reflects the state
        // at the moment close was called.
        val isSession = isSendingStatsAvailable()
        Timber.d("WebRtc close: isSession: $isSession")
        webrtcInitializer.closeWebRtc()

        // Metrics are pushed before sendStatistics is called further below.
        webRtcSenderMetrics?.let {
            rapidAdaptationStatistics.pushWebrtcSenderMetrics(it)
        }

        webRtcReceiverMetrics?.let {
            rapidAdaptationStatistics.pushWebrtcReceiverMetrics(it)
        }

        // Teardown runs only when WebRTC is both enabled and passes the compatibility check;
        // otherwise local objects are left as they are.
        if (isWebRtcAvailable) {
            disposeAll()
        }

        // Returns the Single from sendStatistics for a live session, otherwise an immediate true.
        return if (isSession) {
            rapidAdaptationStatistics.sendStatistics()
        } else {
            Single.just(true)
        }
    }

    override fun didPerformWebRtcTest(): Boolean {
        return didPerformWebRtcTest
    }

    // An empty set means WebRTC is enabled. Because tryToUseWebRtc is compared with false, a null
    // value does not disable it. For example, null with manual disabling off gives an empty set.
    override val webRtcAvailability: MutableSet<WebRtcAvailability> get() {
        val disabledStates = mutableSetOf<WebRtcAvailability>()

        with(clientApplicationConfigurationProvider) {
            if (getTryToUseWebRtc() == false) disabledStates.add(WebRtcAvailability.DISABLED_REMOTELY)
        }

        if (interactionConfig.webRtcDisabledManually) {
            disabledStates.add(WebRtcAvailability.DISABLED_MANUALLY)
        }

        return disabledStates
    }

    // EGL is created before the provider initialises, and the provider before its fields are read.
    // Any exception is only logged, leaving the fields after the failing step unset.
    override fun initialize() {
        try {
            Timber.d(" WebRtc initialize")
            webRtcObject.createEgl()
            webRtcProvider.initialize();
            webRtcSignalling.initialize();

            vccMediaServicesController = webRtcProvider.vccMediaServicesController;
            peerConnectionFactory = webRtcProvider.peerConnectionFactory;
            webRtcReceiverMetrics = webRtcProvider.webRtcReceiverMetrics
            webRtcSenderMetrics = webRtcProvider.webRtcSenderMetrics

            webrtcInitializer.initilize()
        } catch (e: Exception) {
            Timber.e("Error on Webrtc controller initializing $e")
        }
    }

    override val isSecuredTransport: Boolean get() {
        return webRtcTurnUrlManager.isSecuredTransport()
    }

    override val isUdpAvailable: Boolean get() {
        return webRtcTurnUrlManager.isUdpAvailable()
    }

    // Requires both the configuration check and the compatibility test to allow WebRTC.
    override val isWebRtcAvailable: Boolean
        get() = isWebRtcEnabled && webRtcCompatibilityTest.isWebRtcAvailable()

    override val isWebRtcEnabled: Boolean
        get() = webRtcAvailability.isEmpty()

    // When both flags are set, the manual message wins because it is checked first.
    override fun messageForWebRtcDisabled(): String? {
        val availability = webRtcAvailability
        return if (availability.isEmpty()) {
            null
        } else if (availability.contains(WebRtcAvailability.DISABLED_MANUALLY)) {
            "WebRTC disabled locally."
        } else if (availability.contains(WebRtcAvailability.DISABLED_REMOTELY)) {
            "WebRTC disabled remotely."
        } else {
            null
        }
    }

    override fun muteRemoteAudio() {
        webRtcObject.localWebRtcReceiverHost?.muteAudio()
        webRtcObject.localWebRtcReceiverGuest?.muteAudio()
    }

    // When enabled, all protocols are re-enabled before the test, and event subscriptions start
    // only if the result is true. When disabled, the error carries the reason message and the
    // completion handler still runs. For example, manual disabling yields an Error with "WebRTC
    // disabled locally."
    override fun performTest(callback: (Boolean) -> Unit, errorHandler: ((Error?) -> Unit)?, completionHandler: (() -> Unit)?) {
        if (isWebRtcEnabled) {
            webrtcInitializer.startWebRtc();
            enableWebrtcNativeLogging()
            webRtcCompatibilityTest.disabledProtocols = emptySet()
            webRtcCompatibilityTest.perform(peerConnectionFactory,
                {
                    didPerformWebRtcTest = true

                    if (it) {
                        subscribeToEvents()
                    }

                    callback(it)
                },
                { error: Error -> errorHandler?.invoke(error) },
                completionHandler)

        } else {
            errorHandler?.invoke(Error(messageForWebRtcDisabled()))
            completionHandler?.invoke()
        }
    }

    // The stored state is what disposeAll reads to decide whether local audio must be stopped.
    override fun setClientAudioState(state: ServicesState) {
        Timber.d("setClientAudioState, was: ${webRtcObject.localAudioState} new state: $state")
        webRtcObject.localAudioState = state
    }

    // The stored state is what disposeAll reads to decide whether local video must be stopped.
    override fun setClientVideoState(state: ServicesState) {
        Timber.d("setClientVideoState, was: ${webRtcObject.localVideoState} new state: $state")
        webRtcObject.localVideoState = state
    }

    @Throws(InterruptedException::class)
    override fun startLocalAudio() {
        // Audio always starts with false for the camera flag and the DEFAULT sender mode.
        webRtcObject.localAudio?.start(false, SenderMode.DEFAULT)
    }

    @Throws(InterruptedException::class)
    override fun startLocalVideo(usingFrontCamera: Boolean,
            senderMode: SenderMode) {
        Timber.d("startLocalVideo, usingFrontCamera: $usingFrontCamera, senderMode:$senderMode")
        // Does nothing when no local video object exists.
        webRtcObject.localVideo?.start(usingFrontCamera, senderMode)
    }

    @Throws(InterruptedException::class)
    override fun stopLocalAudio() {
        webRtcObject.localAudio?.stop()
    }

    @Throws(InterruptedException::class)
    override fun stopLocalVideo() {
        Timber.d("stopLocalVideo")
        webRtcObject.localVideo?.stop()
    }

    // Without a local video object the callback is never invoked.
    override fun switchCamera(frontCamera: Boolean?, callback: Action2<Boolean, String>) {
        webRtcObject.localVideo?.switchCamera(frontCamera, callback)
    }

    // Each receiver that is absent is skipped, so only the existing host or guest is unmuted.
    override fun unmuteRemoteAudio() {
        webRtcObject.localWebRtcReceiverHost?.unmuteAudio()
        webRtcObject.localWebRtcReceiverGuest?.unmuteAudio()
    }

}
