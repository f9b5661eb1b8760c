/*
 * Runs network diagnostics as a chain of callback-driven steps and gathers the outcomes in one
 * NetworkDiagnosticResults object. performNetworkTest stores the completion callback and starts
 * the speed benchmark; each step's action field starts the next step: speed, then WebRTC, then
 * TCP, then a WebSocket fallback. Configuration flags and the interaction type decide which steps
 * are skipped, and a skipped step is answered at once with a fixed value so the chain still moves
 * on. The results object and the callback field are shared by all steps and by repeated runs.
 */
package com.zennotor.vcc.android.helpers;

import javax.inject.Inject;
import timber.log.Timber;
import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.util.di.InjectionCoreContext;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults;
import com.zennotor.vcc.shared.media.video.incoming.ApplicationConfiguration;

import org.webrtc.PeerConnectionFactory;

public class NetworkConnectionTester {

    @Inject
    public WebRtcController webRtcController;

    @Inject
    public WebRtcTurnUrlManager webRtcTurnUrlManager;

    @Inject
    public WebSocketConnectivityTest webSocketConnectivityTest;

    @Inject
    public PeerConnectionFactory peerConnectionFactory;

    /**
     * Filled step by step and passed to the completion callback; it is never replaced, so repeated
     * runs write into the same object.
     */
    private final NetworkDiagnosticResults networkDiagnosticResults = new NetworkDiagnosticResults();

    private final IClientApplicationConfigurationProvider configurationProvider;

    private final InteractionConfig interactionConfig;

    /**
     * Set by performNetworkTest and called, without a null check, by the final TCP or WebSocket
     * action, so it has to be set before the chain starts.
     */
    private Action1<NetworkDiagnosticResults> onTestCompletedCallback;

    public NetworkConnectionTester(IClientApplicationConfigurationProvider configurationProvider,
                                   InteractionConfig interactionConfig) {
        this.configurationProvider = configurationProvider;
        this.interactionConfig = interactionConfig;
        // Fills the @Inject fields, which the WebRTC and WebSocket steps rely on; the
        // configuration fields are assigned first.
        InjectionCoreContext.getCoreComponent().inject(this);
    }

    /**
     * Results arrive only through callback, reached from onTcpTestFinishedAction on success or
     * from onWebsocketTestFinishedAction.
     */
    public void performNetworkTest(Action1<NetworkDiagnosticResults> callback) {
        onTestCompletedCallback = callback;
        performNetworkSpeedTestIfRequired(onSpeedTestFinishedAction);
    }

    private void performConnectivityTestIfRequired() {
        // A manual WebRTC disable goes straight to onWebrtcTestFinishedAction with false, so the
        // chain still reaches the TCP step.
        if (interactionConfig.getWebRtcDisabledManually()) {
            Timber.d("Omitting WebrtcConnectivityTest - disabled manually");
            onWebrtcTestFinishedAction.call(false);
        } else {
            Timber.d("Starting WebrtcConnectivityTest");
            performWebrtcConnectivityTestIfRequired(onWebrtcTestFinishedAction);
        }
    }

    private void performNetworkSpeedTestIfRequired(Action1<Double> action) {
        // When setup diagnostics are omitted, onSpeedTestFinishedAction is bypassed, so no speed
        // is stored or published to ApplicationConfiguration.
        if (configurationProvider.omitTechnicalSetupDiag()) {
            performConnectivityTestIfRequired();
            return;
        }
        NetworkSpeedBenchmark networkSpeedBenchmark = null;
        // Audio and Video use different benchmark URLs with the same duration; Chat leaves the
        // benchmark null.
        switch (interactionConfig.getInteractionType()) {
            case Chat:
                Timber.d("Network speed test not performed for chat conversation");
                break;
            case Audio:
                networkSpeedBenchmark = new NetworkSpeedBenchmark(configurationProvider.getNetworkSpeedURLAudioOnly(),
                        configurationProvider.getNetworkSpeedDurationMilis());
                break;
            case Video:
                networkSpeedBenchmark = new NetworkSpeedBenchmark(
                        configurationProvider.getNetworkSpeedURLAudioVideo(),
                        configurationProvider.getNetworkSpeedDurationMilis());
                break;
        }
        // A 0 result still passes through onSpeedTestFinishedAction, so 0 is recorded and
        // published as the speed.
        if (networkSpeedBenchmark == null) {
            // if benchmark is not performed
            action.call(0d);
            return;
        }
        networkSpeedBenchmark.perform(action);
    }

    /**
     * WebRTC availability is only logged, not stored in the results; the TCP step starts whatever
     * its value.
     */
    private Action1<Boolean> onWebrtcTestFinishedAction = new Action1<Boolean>() {
        @Override public void call(Boolean availability) {
            Timber.d("Network connection tester webrtc available=%s", availability);
            performTcpConnectivityTestIfRequired();
        }
    };

    private Action1<Double> onSpeedTestFinishedAction = new Action1<Double>() {
        @Override public void call(Double kbitsPerSec) {
            // The value is stored and then read back through the results object, so the published
            // and logged figure is what getKiloBytesPerSec returns.
            networkDiagnosticResults.setBytesPerSecMeasured(kbitsPerSec);
            ApplicationConfiguration.INSTANCE.setRapidAdaptationNetworkSpeedTestResult(networkDiagnosticResults.getKiloBytesPerSec());
            Timber.d("Network speed test result %s[kbps]", networkDiagnosticResults.getKiloBytesPerSec());
            performConnectivityTestIfRequired();
        }
    };

    /**
     * Tcp connectivity test.
     */
    private void performTcpConnectivityTestIfRequired() {
        // TCP is probed only when DeviceInfoHelper allows trying TCP; otherwise the chain goes
        // straight to the WebSocket test and tcpConnectionAvailable is never set.
        if (DeviceInfoHelper.getTryTcp()) {
            Timber.d("Tcp connectivity test. Try to use TCP:%s", DeviceInfoHelper.getTryTcp());
            if (configurationProvider.omitTcpConnectivityTest()) {
                Timber.d("Tcp connectivity test ommited by configuration. Tcp connectivity considered avaiable.");
                onTcpTestFinishedAction.call(/* availability = */ true);
            } else {
                Timber.d("TCP connectivity test: max wait time: %s[ms]. Server:%s:%s", configurationProvider.getTcpConnectivityTestMaxDurationMilis(),
                        configurationProvider.getMediaServerAddress(), configurationProvider.getMediaServerPort());
                TcpConnectivityTest connectivityTest = new TcpConnectivityTest(configurationProvider);
                connectivityTest.perform(onTcpTestFinishedAction);
            }
        } else {
            performWebsocketConnectivityTestAction.call();
        }
    }

    /**
     * Wraps the WebSocket step as an Action0; both the TCP-not-tried branch and a failed TCP test
     * go through it.
     */
    public Action0 performWebsocketConnectivityTestAction = new Action0() {
        @Override public void call() {
            performWebsocketConnectivityTestIfRequired();
        }
    };

    /**
     * Websocket connectivity test.
     */
    private void performWebsocketConnectivityTestIfRequired() {
        Timber.d("Websocket connectivity test. Try to use TCP:%s", DeviceInfoHelper.getTryTcp());
        // Uses the same omitTcpConnectivityTest flag as the TCP step, so with it set the WebSocket
        // channel is reported available without a probe.
        if (configurationProvider.omitTcpConnectivityTest()) {
            Timber.d("Websocket connectivity test ommited by configuration. Websocket connectivity considered avaiable.");
            onWebsocketTestFinishedAction.call(/* availability = */ true);
        } else {
            Timber.d("Websocket connectivity test: max wait time: %s[ms]. Server:%s:%s",
                    configurationProvider.getTcpConnectivityTestMaxDurationMilis(), configurationProvider.getMediaServerAddress(),
                    configurationProvider.getMediaServerPort());
            webSocketConnectivityTest.perform(configurationProvider, interactionConfig, onWebsocketTestFinishedAction);
        }
    }

    /**
     * Tcp connectivity has been tested. If it is not available, the Websocket channel is tested next.
     */
    private Action1<Boolean> onTcpTestFinishedAction = new Action1<Boolean>() {
        @Override public void call(Boolean tcpAvail) {
            // Only a positive result is recorded and ends the run; on failure
            // tcpConnectionAvailable is left alone and the WebSocket test decides the outcome.
            if (tcpAvail) {
                networkDiagnosticResults.setTcpConnectionAvailable(tcpAvail);
                onTestCompletedCallback.call(networkDiagnosticResults);
            } else {
                performWebsocketConnectivityTestAction.call();
            }
        }
    };

    /**
     * Websocket connectivity test is now completed. Time to return...
     */
    private Action1<Boolean> onWebsocketTestFinishedAction = new Action1<Boolean>() {
        @Override public void call(Boolean wsAvail) {
            // Last step: the result is stored and the completion callback fires with everything
            // gathered so far.
            networkDiagnosticResults.setWebsocketConnectionAvailable(wsAvail);
            onTestCompletedCallback.call(networkDiagnosticResults);
        }
    };

    private void performWebrtcConnectivityTestIfRequired(Action1<Boolean> callback) {
        // WebRTC disabled at the controller is reported as unavailable without creating a test.
        if (webRtcController.isWebRtcEnabled()) {
            WebrtcConnectivityTest connectivityTest =
                    new WebrtcConnectivityTest(webRtcController, webRtcTurnUrlManager, interactionConfig);
            connectivityTest.perform(callback);
        } else
            callback.call(false);
    }
}
