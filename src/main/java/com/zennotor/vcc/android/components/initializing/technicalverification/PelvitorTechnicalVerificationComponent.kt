/*
 * Runs device and network checks before an interaction and reports which technical problems were
 * found. startTechnicalVerification wraps the network test of NetworkConnectionTester in a Single.
 * When that test calls back, startTechnicalVerificationTests runs the hardware, cellular, camera,
 * streaming and speed checks and collects a list of TechnicalProblem.
 * notifyTechnicalVerificationFinished then stores the results, picks the client media engine,
 * tells the single results listener and every attached TechnicalVerificationListener, and moves
 * the state from running to finished. Settings are read lazily from the configuration provider,
 * while the interaction type is fixed from InteractionConfig at construction.
 */
package com.zennotor.vcc.android.components.initializing.technicalverification

import android.content.res.Resources
import android.net.ConnectivityManager
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Single
import timber.log.Timber
import com.zennotor.util.Action1
import com.zennotor.vcc.R
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo
import com.zennotor.vcc.android.components.initializing.callbacks.TechnicalVerificationListener
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.helpers.NetworkConnectionTester
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.ClientMediaEngine
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import com.zennotor.vcc.shared.interaction.TechnicalProblem

/**
 * A single instance holds the running and finished flags and the stored results, so every caller
 * sees the same verification state.
 */
@Singleton
internal class PelvitorTechnicalVerificationComponent @Inject constructor(
        @Named("model_id")
        private val deviceModelId: String,
        private val connectionInfo: ConnectionInfo,
        private val webRtcController: WebRtcController,
        private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
        interactionConfig: InteractionConfig,
        androidResources: Resources)
    : TechnicalVerificationComponent
{
    // Built on first use, so no tester is created until a verification starts.
    private val connectionTester: NetworkConnectionTester by lazy {
        NetworkConnectionTester(applicationConfigurationProvider, interactionConfig)
    }

    // Null until the first network test completes, and returned as is by
    // getNetworkDiagnosticResult.
    private var networkDiagnosticResult: NetworkDiagnosticResults? = null
    // Holds at most one callback, and attaching another replaces it. It is invoked each time
    // network results are stored.
    private var technicalVerificationFinishedListener: ((NetworkDiagnosticResults) -> Unit)? = null

    // Set true when the Single is subscribed and back to false when results or a failure are
    // reported. It is internal, so other code in the module can read or set it.
    internal var technicalVerificationRunning = false
    private var technicalVerificationFinished = false

    // Read once on first access. When true, audio and video interactions without raw TCP report
    // NO_TCP_CONNECTION.
    private val lowQualityServerConnectionDetected: Boolean by lazy { applicationConfigurationProvider.isLowQualityConnectionInformationEnabled() }
    // Model ids from the lowEndDevices string array. An exact, case-sensitive match in
    // checkDeviceOnBlacklist marks the device as listed.
    private val devicesBlackList: List<String> = androidResources.getStringArray(R.array.lowEndDevices).asList()

    // Minimum speeds per interaction type, read lazily from configuration and compared with the
    // measured value in assertNetworkSpeedTestPassed; a speed the server leaves unset requires
    // nothing (0, as chat's threshold).
    private val networkSpeedThresholdAudio by lazy { applicationConfigurationProvider.getNetworkSpeedRequiredAudioOnlyKbps() ?: 0 }
    private val networkSpeedThresholdVideo by lazy { applicationConfigurationProvider.getNetworkSpeedRequiredAudioVideoKbps() ?: 0 }
    // Captured once at construction, so a later change to the config's interaction type does not
    // affect these checks.
    private val nextInteractionType : InteractionType = interactionConfig.interactionType

    // Every listener here is told about success or failure. Duplicates are allowed and each copy
    // is called, while remove drops only the first match.
    private var technicalVerificationListeners: MutableList<TechnicalVerificationListener> = mutableListOf()

    // Returns false only for a Video interaction on a listed model. Chat and Audio always pass,
    // whatever the model.
    private fun assertCameraAvailableTestPassed(deviceModelId: String, interactionType: InteractionType): Boolean {
        /**
         * fails when kind of interaction is video and model is defined in "lowEndDevices" Android resource array
         */
        val result = interactionType == InteractionType.Video && checkDeviceOnBlacklist(deviceModelId)
        Timber.d("assertCameraAvailableTestPassed, result: $result, deviceModelId: $deviceModelId, interactionType: $interactionType")
        return !result
    }

    // Passes unless one of the three checks reports a problem. Because of ||, the later checks run
    // only if the earlier ones return false.
    private fun assertMinimumHardwareRequirementsPassed(deviceModelId: String): Boolean {
        val result = checkDeviceOnBlacklist(deviceModelId) ||
                checkDeviceOpenGlSupportTooLow() ||
                checkProcessingCoresCountTooSmall()
        Timber.d("assertMinimumHardwareRequirementsPassed, result: $result, deviceModelId: $deviceModelId")
        return !result
    }

    // Chat uses a default threshold of 0, which the caller never overrides, so Chat passes for any
    // measured value of 0 or more. Example: a measured 300 against a video threshold of 500 fails
    // for Video, but against an audio threshold of 64 it passes for Audio.
    private fun assertNetworkSpeedTestPassed(networkResultKbps: Int,
                                             networkSpeedThresholdChat: Int = 0,
                                             networkSpeedThresholdAudio: Int,
                                             networkSpeedThresholdVideo: Int,
                                             interactionType: InteractionType): Boolean {
        val result = when (interactionType) {
            InteractionType.Chat -> networkResultKbps >= networkSpeedThresholdChat
            InteractionType.Audio -> networkResultKbps >= networkSpeedThresholdAudio
            InteractionType.Video -> networkResultKbps >= networkSpeedThresholdVideo
        }

        Timber.d("assertNetworkSpeedTestPassed, result: $result, interactionType: $interactionType, " +
                         "networkResultKbps: $networkResultKbps, networkSpeedThresholdAudio: $networkSpeedThresholdAudio, " +
                         "networkSpeedThresholdVideo: $networkSpeedThresholdVideo")
        return result
    }

    // Returns true when the connection is mobile data, and the caller then adds
    // MOBILE_DATA_CONNECTION. A true result here therefore marks a problem, unlike the other
    // assert methods.
    private fun assertNonCellularConnection(): Boolean {
        val result = connectionInfo.isConnectedMobile
        Timber.d("assertNonCellularConnection, result: $result, connectionInfo: ${connectionInfo.connectionInfo}, TYPE_MOBILE: ${ConnectivityManager.TYPE_MOBILE}")

        return result
    }

    // Example: with the setting enabled, an Audio interaction and no raw TCP, result is true, so
    // false is returned. Turning the setting off or using Chat always passes.
    private fun assertStreamingQualityTestPassed(lowQualityConnectionInformationEnabled: Boolean,
                                                 rawTCPConnectionAvailable: Boolean,
                                                 interactionType: InteractionType): Boolean {
        /**
         * fails when kind of interaction is audio or video, low quality connection information is enabled
         * and rawTCPConnectionAvailable flag is false
         */
        val result = (lowQualityConnectionInformationEnabled &&
                             interactionType != InteractionType.Chat &&
                             !rawTCPConnectionAvailable)
        Timber.d("assertStreamingQualityTestPassed, result: $result, lowQualityServerConnectionDetected: " +
                         "$lowQualityConnectionInformationEnabled,rawTCPConnectionAvailable: $rawTCPConnectionAvailable, interactionType: $interactionType")
        return !result
    }

    private fun checkDeviceOnBlacklist(deviceModelId: String): Boolean {
        val result = devicesBlackList.contains(deviceModelId)
        Timber.d("checkDeviceOnBlacklist, result: $result, deviceModelId: $deviceModelId, devicesBlackList: $devicesBlackList")

        return result
    }

    private fun checkDeviceOpenGlSupportTooLow(): Boolean {
        val result = false
        Timber.d("checkDeviceOpenGlSupportTooLow, result: $result")
        return result
    }

    private fun checkProcessingCoresCountTooSmall(): Boolean {
        val result = false
        Timber.d("checkProcessingCoresCountTooSmall, result: $result")
        return result
    }

    // Stores the results before choosing the media engine, so getNetworkDiagnosticResult returns
    // the same object that setClientMediaEngine then changes. That object is also passed to
    // DeviceInfoHelper and to the single results listener, if one is attached.
    private fun notifyNetworkResultsReady(networkDiagnosticResults: NetworkDiagnosticResults) {
        Timber.d("notifyNetworkResultsReady, networkDiagnosticResults: $networkDiagnosticResults")
        networkDiagnosticResult = networkDiagnosticResults
        setClientMediaEngine(networkDiagnosticResults)
        DeviceInfoHelper.setNetworkDiagnosticResults(networkDiagnosticResults)

        technicalVerificationFinishedListener?.invoke(networkDiagnosticResults)
    }

    private fun notifyTechnicalVerificationFailure(throwable: Throwable) {
        Timber.d("notifyTechnicalVerificationFailure, throwable: $throwable")
        technicalVerificationFinished = true
        technicalVerificationRunning = false
        technicalVerificationListeners.forEach {
            it.onTechnicalVerificationError(throwable)
        }
    }

    // Results are stored and the media engine set before the flags change and listeners run.
    // Listeners that query getNetworkDiagnosticResult or isTechnicalVerificationFinished therefore
    // see the final state.
    internal fun notifyTechnicalVerificationFinished(networkDiagnosticResults: NetworkDiagnosticResults, technicalProblems: List<TechnicalProblem>) {
        Timber.d("notifyTechnicalVerificationFinished, technicalProblems: $technicalProblems")
        notifyNetworkResultsReady(networkDiagnosticResults)
        technicalVerificationFinished = true
        technicalVerificationRunning = false
        technicalVerificationListeners.forEach {
            it.onTechnicalVerificationFinished(technicalProblems, networkDiagnosticResults)
        }
    }

    // Picks the transport from configuration and WebRTC capabilities. Forced HTTP tunnelling wins,
    // then WebRTC over UDP, TLS or TCP, and without WebRTC it falls back to VP8 over WebSocket or
    // plain TCP. Example: tunnelling off, WebRTC available, UDP unavailable and secured transport
    // on gives WebRtcTls. The choice is written into the passed object, not returned.
    private fun setClientMediaEngine(networkDiagnosticResults: NetworkDiagnosticResults) {
        var webRtcUdp = false
        var webRtcTls = false
        var webRtcTcp = false
        var vp8Websocket = false
        var vp8Tcp = false
        var vp8HttpTunnel = false

        if (applicationConfigurationProvider.getForceHttpTunelling()) {
            vp8HttpTunnel = true
        } else if (webRtcController.isWebRtcAvailable) {
            if (webRtcController.isUdpAvailable) {
                webRtcUdp = true
            } else {
                if (webRtcController.isSecuredTransport) {
                    webRtcTls = true
                } else {
                    webRtcTcp = true
                }
            }
        } else {
            // Reached only without WebRTC. The diagnostic's WebSocket flag decides between the two
            // VP8 transports.
            if (networkDiagnosticResults.websocketConnectionAvailable) {
                vp8Websocket = true
            } else {
                vp8Tcp = true
            }
        }

        // Exactly one flag is set above, and this chain maps it to the matching ClientMediaEngine
        // value.
        if (webRtcUdp) {
            networkDiagnosticResults.clientMediaEngine = ClientMediaEngine.WebRtcUdp
        } else if (webRtcTls) {
            networkDiagnosticResults.clientMediaEngine = ClientMediaEngine.WebRtcTls
        } else if (webRtcTcp) {
            networkDiagnosticResults.clientMediaEngine = ClientMediaEngine.WebRtcTcp
        } else if (vp8Websocket) {
            networkDiagnosticResults.clientMediaEngine = ClientMediaEngine.Vp8Wss
        } else if (vp8Tcp) {
            networkDiagnosticResults.clientMediaEngine = ClientMediaEngine.Vp8Tcp
        } else if (vp8HttpTunnel) {
            networkDiagnosticResults.clientMediaEngine = ClientMediaEngine.Vp8Http
        } else {
            networkDiagnosticResults.clientMediaEngine = ClientMediaEngine.None
        }
    }

    // Each failing check adds one problem, in a fixed order. An empty list means every check
    // passed.
    internal fun startTechnicalVerificationTests(networkDiagnosticResults: NetworkDiagnosticResults): List<TechnicalProblem> {
        val problems = mutableListOf<TechnicalProblem>().apply {
            Timber.d("startTechnicalVerificationTests, networkDiagnosticResults: $networkDiagnosticResults")

            if (!assertMinimumHardwareRequirementsPassed(deviceModelId)) {
                add(TechnicalProblem.LOW_END_DEVICE)
            }

            if (assertNonCellularConnection()) {
                add(TechnicalProblem.MOBILE_DATA_CONNECTION)
            }

            if (!assertCameraAvailableTestPassed(deviceModelId, nextInteractionType)) {
                add(TechnicalProblem.NO_FRONT_CAMERA)
            }

            if (!assertStreamingQualityTestPassed(lowQualityServerConnectionDetected, networkDiagnosticResults.isRawTCPConnectionAvailable, nextInteractionType)) {
                add(TechnicalProblem.NO_TCP_CONNECTION)
            }

            // The speed check is skipped entirely when configuration says to omit technical setup
            // diagnostics, so SLOW_NETWORK is never reported then.
            if (!applicationConfigurationProvider.omitTechnicalSetupDiag()) {
                val networkResultKbps = networkDiagnosticResults.kiloBytesPerSec.toInt()
                if (!assertNetworkSpeedTestPassed(networkResultKbps = networkResultKbps,
                                                  networkSpeedThresholdAudio = networkSpeedThresholdAudio,
                                                  networkSpeedThresholdVideo = networkSpeedThresholdVideo,
                                                  interactionType = nextInteractionType)) {
                    add(TechnicalProblem.SLOW_NETWORK)
                }
            }
        }

        Timber.d("startTechnicalVerificationTests, result: $problems, networkDiagnosticResults: $networkDiagnosticResults")

        return problems
    }

    override fun attachNetworkResultsReadyListener(listener: (NetworkDiagnosticResults) -> Unit) {
        Timber.d("attachNetworkResultsReadyListener, listener: $listener")
        technicalVerificationFinishedListener = listener
    }

    override fun attachTechnicalVerificationListener(listener: TechnicalVerificationListener) {
        Timber.d("attachTechnicalVerificationListener, listener: $listener")
        technicalVerificationListeners.add(listener)
    }

    override fun detachTechnicalVerificationListener(listener: TechnicalVerificationListener) {
        Timber.d("detachTechnicalVerificationListener, listener: $listener")
        technicalVerificationListeners.remove(listener)
    }

    // Returns null until a network test has finished.
    override fun getNetworkDiagnosticResult() = networkDiagnosticResult

    override fun isTechnicalVerificationFinished(): Boolean {
        Timber.d("isTechnicalVerificationFinished")
        return technicalVerificationFinished
    }

    override fun isTechnicalVerificationRunning() = technicalVerificationRunning

    // Each subscription runs a fresh network test. The Single succeeds only after the checks have
    // run and all listeners have been notified.
    override fun startTechnicalVerification(): Single<TechnicalVerificationResults> {
        Timber.d("startTechnicalVerification")
        return Single.create { emitter ->
            if (emitter.isDisposed) return@create
            technicalVerificationRunning = true
            connectionTester.performNetworkTest(Action1 networkTestCallback@{ networkDiagnosticResults ->
                Timber.d("connectionTester.performNetworkTest.callback, networkDiagnosticResults: $networkDiagnosticResults")
                val technicalProblems = startTechnicalVerificationTests(networkDiagnosticResults)
                notifyTechnicalVerificationFinished(networkDiagnosticResults, technicalProblems)
                // Listeners are notified before the subscriber receives the results.
                emitter.onSuccess(TechnicalVerificationResults(networkDiagnosticResults, technicalProblems))
            })
        }
    }
}
