/*
 * Decides, on each call, which transport carries a given kind of transmission, based on the client
 * media engine recorded in the device's network diagnostic results. createChanelProvider maps that
 * engine to exactly one of six connection flags and logs the decision together with the
 * per-transport broken flags. It then builds the matching channel provider: a websocket provider
 * for the WebRTC and Vp8Wss engines, the inherited TCP path for Vp8Tcp, or an HTTP polling
 * provider that is also recorded in a shared aggregator. getServerInfo supplies the media server
 * endpoint from application configuration. Because the class is a singleton, one instance and one
 * aggregator serve every call.
 */
package com.zennotor.vcc.business.communication;

import javax.inject.Inject;
import javax.inject.Singleton;
import timber.log.Timber;
import com.zennotor.util.nio.NioClientProvider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.helpers.DeviceInfoHelper;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.ClientMediaEngine;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.ChannelFactory;
import com.zennotor.vcc.shared.communication.ChannelProvidersAggregator;
import com.zennotor.vcc.shared.communication.HttpChannelProvider;
import com.zennotor.vcc.shared.communication.IChannelProvider;
import com.zennotor.vcc.shared.communication.KawasakiWebSocketChannelProvider;
import com.zennotor.vcc.shared.communication.KawasakiWebSocketFactory;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifier;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifierFactory;
import com.zennotor.vcc.shared.highavailability.MediaServerInfo;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults;
import com.zennotor.vcc.shared.security.IEncryptionHandler;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

@Singleton
public class ClientChannelFactory extends ChannelFactory {
    /**
     * This field is kept here in addition to being handed to the superclass, and getServerInfo
     * reads the media server address and port from it.
     */
    private IClientApplicationConfigurationProvider applicationConfigurationProvider;
    private InteractionConfig interactionConfig;
    private final ISafeThreadFactory threadFactory;
    /**
     * Created once in the constructor and shared across all calls. Only the HTTP polling branch
     * registers providers in it.
     */
    private ChannelProvidersAggregator channelProvidersAggregator;
    /**
     * Passed to every websocket-based provider this class builds, so all of them share the same
     * socket factory.
     */
    private final KawasakiWebSocketFactory kawasakiWebSocketFactory;

    @Inject
    public ClientChannelFactory(IInteractionObject interactionObject, InteractionConfig interactionConfig,
                                ITimeProvider timeProvider, ISessionObject sessionObject,
                                IClientApplicationConfigurationProvider applicationConfigurationProvider,
                                NioClientProvider nioClient, IVccStatisticsAggregator vccStatisticsAggregator,
                                ITcpChannelModifierFactory tcpChannelModifierFactory, ISafeThreadFactory threadFactory,
                                WebRtcController webRtcController, KawasakiWebSocketFactory kawasakiWebSocketFactory) {
        // Most dependencies go only to the superclass. Its createChanelProvider and its
        // interactionObject field are used further down.
        super(interactionObject, timeProvider, sessionObject, nioClient, vccStatisticsAggregator, tcpChannelModifierFactory, applicationConfigurationProvider);
        this.applicationConfigurationProvider = applicationConfigurationProvider;
        this.interactionConfig = interactionConfig;
        this.threadFactory = threadFactory;
        channelProvidersAggregator = new ChannelProvidersAggregator();
        // webRtcController belongs to the superclass, since this class does not declare it. It is
        // set here rather than through the super call.
        this.webRtcController = webRtcController;
        this.kawasakiWebSocketFactory = kawasakiWebSocketFactory;
    }

    @Override
    public IChannelProvider createChanelProvider(IEncryptionHandler encryptionHandler, boolean instantHold,
                                                 MediaServerInfo mediaServerInfo, TransmissionContentTypes transmissionContentType,
                                                 ITcpChannelModifier tcpChannelModifier) {
        boolean createTcpConnection;
        boolean createWebsocketConnection;
        boolean createHttpPollingConnection;
        boolean createWebRtcUdpConnection;
        boolean createWebRtcTlsConnection;
        boolean createWebRtcTcpConnection;

        // These flags feed only the log line below. The choice of transport depends solely on the
        // media engine.
        boolean isBrokenTcp = DeviceInfoHelper.getBrokenTcp();
        boolean isBrokenWebsocket = DeviceInfoHelper.getBrokenWebsocket();
        boolean isBrokenHttpPolling = DeviceInfoHelper.getBrokenHttpPolling();
        boolean isBrokenWebrtcUdp = DeviceInfoHelper.getBrokenWebrtcUdp();
        boolean isBrokenWebrtcTls = DeviceInfoHelper.getBrokenWebrtcTls();
        boolean isBrokenWebrtcTcp = DeviceInfoHelper.getBrokenWebrtcTcp();

        NetworkDiagnosticResults networkDiagnosticResults = DeviceInfoHelper.getNetworkDiagnosticResults();

        // Each branch turns exactly one flag on, so the chain maps one media engine to one
        // transport. Because equals is called on the engine value, that value must not be null.
        // Example: an engine of WebRtcTls sets only createWebRtcTlsConnection, which later selects
        // the second branch and yields a websocket provider.
        if (networkDiagnosticResults.getClientMediaEngine().equals(ClientMediaEngine.WebRtcUdp)) {
            createTcpConnection = false;
            createWebsocketConnection = false;
            createHttpPollingConnection = false;
            createWebRtcUdpConnection = true;
            createWebRtcTlsConnection = false;
            createWebRtcTcpConnection = false;
        } else if (networkDiagnosticResults.getClientMediaEngine().equals(ClientMediaEngine.WebRtcTls)) {
            createTcpConnection = false;
            createWebsocketConnection = false;
            createHttpPollingConnection = false;
            createWebRtcUdpConnection = false;
            createWebRtcTlsConnection = true;
            createWebRtcTcpConnection = false;
        } else if (networkDiagnosticResults.getClientMediaEngine().equals(ClientMediaEngine.WebRtcTcp)) {
            createTcpConnection = false;
            createWebsocketConnection = false;
            createHttpPollingConnection = false;
            createWebRtcUdpConnection = false;
            createWebRtcTlsConnection = false;
            createWebRtcTcpConnection = true;
        } else if (networkDiagnosticResults.getClientMediaEngine().equals(ClientMediaEngine.Vp8Tcp)) {
            createTcpConnection = true;
            createWebsocketConnection = false;
            createHttpPollingConnection = false;
            createWebRtcUdpConnection = false;
            createWebRtcTlsConnection = false;
            createWebRtcTcpConnection = false;
        } else if (networkDiagnosticResults.getClientMediaEngine().equals(ClientMediaEngine.Vp8Wss)) {
            createTcpConnection = false;
            createWebsocketConnection = true;
            createHttpPollingConnection = false;
            createWebRtcUdpConnection = false;
            createWebRtcTlsConnection = false;
            createWebRtcTcpConnection = false;
        } else if (networkDiagnosticResults.getClientMediaEngine().equals(ClientMediaEngine.Vp8Http)) {
            createTcpConnection = false;
            createWebsocketConnection = false;
            createHttpPollingConnection = true;
            createWebRtcUdpConnection = false;
            createWebRtcTlsConnection = false;
            createWebRtcTcpConnection = false;
        } else {
            createTcpConnection = false;
            createWebsocketConnection = false;
            createHttpPollingConnection = false;
            createWebRtcUdpConnection = false;
            createWebRtcTlsConnection = false;
            createWebRtcTcpConnection = false;
        }


        // Logged before any provider is built, so the log records the decision even if
        // construction below throws.
        Timber.d("CREATING CHANNEL: createWebRtcTcpConnection:%s, createWebRtcTlsConnection:%s, createWebRtcUdpConnection:%s, createTcpConnection:%s, createWebsocketConnection:%s, createHttpPollingConnection:%s[BROKEN: WEBRTCUDP:%s, WEBRTCTLS:%s, WEBRTCTCP:%s, TCP:%s, WEBSOCKET:%s, HTTPPOLLING:%s]",
                createWebRtcTcpConnection, createWebRtcTlsConnection, createWebRtcUdpConnection, createTcpConnection, createWebsocketConnection, createHttpPollingConnection,
                isBrokenWebrtcUdp, isBrokenWebrtcTls, isBrokenWebrtcTcp, isBrokenTcp, isBrokenWebsocket, isBrokenHttpPolling);

        // At most one flag is true, so the order of this chain does not change the outcome. The
        // three WebRTC branches and the websocket branch all construct the same kind of provider
        // on the configured websocket address; only their log messages differ.
        if (createWebRtcUdpConnection) {
            Timber.i("Creating webrtc udp channel for %s", transmissionContentType);
            return new KawasakiWebSocketChannelProvider(interactionConfig.getWebSocketAddress(),
                    transmissionContentType, threadFactory, kawasakiWebSocketFactory);
        } else if (createWebRtcTlsConnection) {
            Timber.i("Creating webrtc tls channel for %s", transmissionContentType);
            return new KawasakiWebSocketChannelProvider(interactionConfig.getWebSocketAddress(),
                    transmissionContentType, threadFactory, kawasakiWebSocketFactory);
        } else if (createWebRtcTcpConnection) {
            Timber.i("Creating webrtc tcp channel for %s", transmissionContentType);
            return new KawasakiWebSocketChannelProvider(interactionConfig.getWebSocketAddress(),
                    transmissionContentType, threadFactory, kawasakiWebSocketFactory);
        } else if (createTcpConnection) {
            Timber.i("Creating raw tcp channel for %s", transmissionContentType);
            // Only the raw TCP path uses the encryption handler, the hold flag, the media server
            // info and the TCP channel modifier, and it hands all of them to the superclass
            // implementation.
            return super.createChanelProvider(encryptionHandler, instantHold, mediaServerInfo, transmissionContentType, tcpChannelModifier);
        } else if (createWebsocketConnection) {
            Timber.i("Creating web-socket channel for %s, on:%s", transmissionContentType, interactionConfig.getWebSocketAddress());
            return new KawasakiWebSocketChannelProvider(interactionConfig.getWebSocketAddress(),
                    transmissionContentType, threadFactory, kawasakiWebSocketFactory);
        } else if (createHttpPollingConnection) {
            Timber.i("Creating http-polling channel for %s, on:%s", transmissionContentType, interactionConfig.getServiceBaseAddress());
            // Unlike the websocket providers, this one is bound to the service base address and to
            // the party id of the current interaction rather than to the websocket address.
            HttpChannelProvider channelProvider = new HttpChannelProvider(interactionConfig.getServiceBaseAddress(),
                    transmissionContentType, interactionObject.getPartyId(), threadFactory);

            // The provider is registered under its content type before being returned, so the
            // aggregator can reach the HTTP channel for that content type. Providers from the
            // other branches are never registered.
            channelProvidersAggregator.setChannelProvider(transmissionContentType, channelProvider);

            return channelProvider;
        }else{
            // Reached when the media engine is unrecognised, so callers must handle a null
            // provider.
            return null;
        }
    }


    @Override
    public MediaServerInfo getServerInfo(boolean instantHold) {
        // A new MediaServerInfo is built on every call from the currently configured address and
        // port, and instantHold has no effect on the result.
        return new MediaServerInfo(applicationConfigurationProvider.getMediaServerAddress(), applicationConfigurationProvider.getMediaServerPort());
    }
}
