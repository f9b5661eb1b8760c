/*
 * Runs a one-shot WebSocket reachability check. perform stores the addresses, timeout and
 * secure-transmission flag in shared fields, resets the two outcome flags and starts a
 * WebSocketConnectivityTask. The task opens a socket and sends a transmission frame whose content
 * is a block of 255-valued bytes. The test passes only when the connection opened and a reply
 * frame's content equals that block. Whichever comes first (a reply, a disconnect, a socket error,
 * a thrown exception or a 30-second timer) calls sendResult, which hands one boolean to the
 * caller's callback, then closes the socket and cancels the timer.
 */
package com.zennotor.vcc.android.helpers;

import android.os.AsyncTask;

import javax.inject.Inject;
import javax.inject.Singleton;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.KawasakiWebSocketFactory;
import com.zennotor.vcc.shared.communication.PelvitorKawasakiWebSocketListener;
import com.zennotor.vcc.shared.transmission.InitialFrameContent;
import com.zennotor.vcc.shared.transmission.TransmissionFrame;
import com.zennotor.vcc.shared.transmission.TransmissionFramePicker;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

@Singleton
public class WebSocketConnectivityTest {

    private final KawasakiWebSocketFactory kawasakiWebSocketFactory;
    /**
     * The outcome flags are volatile because WebSocket listener threads write them and sendResult
     * reads them on the timer or task thread.
     */
    private volatile boolean connectionEstablished = false;
    private Disposable wssConnectivityTimeoutDisposable;
    private volatile boolean frameCompleted = false;
    /**
     * Kept so onBinaryMessageImpl can compare the server's reply content against exactly what was
     * sent.
     */
    private byte[] payload;
    private byte[] transmissionFrame;
    private WebSocket ws = null;
    private boolean secureTransmission;
    private String wssServerAddress;
    private String baseServerAddress;
    private String restServerAddress;
    private int maxTestDurationMillis;

    @Inject
    public WebSocketConnectivityTest(KawasakiWebSocketFactory kawasakiWebSocketFactory) {
        this.kawasakiWebSocketFactory = kawasakiWebSocketFactory;
    }

    /**
     * Each task reports to its callback at most once. The result travels through the callback, so
     * doInBackground returns null and onPostExecute gets nothing to use.
     */
    public class WebSocketConnectivityTask extends AsyncTask<Void, Void, WebSocketConnectivityResult> {

        private final Action1<Boolean> callback;

        public WebSocketConnectivityTask(Action1<Boolean> callback) {
            this.callback = callback;
        }

        /**
         * These listeners only forward library events to the Impl methods below; the binary,
         * disconnect and error paths all end in sendResult.
         */
        private final WebSocketAdapter connectedCallback = new WebSocketAdapter() {
            @Override
            public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                super.onConnected(websocket, headers);
                onConnectedImpl(websocket);
            }
        };

        private final WebSocketAdapter dataCallback = new WebSocketAdapter() {
            @Override
            public void onBinaryMessage(WebSocket websocket, byte[] binary) throws Exception {
                super.onBinaryMessage(websocket, binary);
                onBinaryMessageImpl(websocket, binary);
            }
        };

        private final WebSocketAdapter completedCallback = new WebSocketAdapter() {
            @Override
            public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
                onDisconnectedImpl();
            }
        };

        private final WebSocketAdapter connectionErrorCallback = new WebSocketAdapter() {
            @Override
            public void onError(WebSocket websocket, WebSocketException cause) throws Exception {
                super.onError(websocket, cause);
                onErrorImpl(cause);
            }
        };

        /**
         * Builds the socket without connecting it. The same maxTestDurationMillis bounds both the
         * connect attempt and each blocking read on the underlying socket.
         */
        private WebSocket createWebsocket() throws IOException, WebSocketException {
            // Adjusts the factory's SSL socket factories before createSocket is called on it.
            setTrustAllCertsSSLSocketFactory(kawasakiWebSocketFactory);

            WebSocket websocket = kawasakiWebSocketFactory
                    .setConnectionTimeout(maxTestDurationMillis)
                    .createSocket(wssServerAddress)
                    .addListener(dataCallback)
                    .addListener(connectedCallback)
                    .addListener(connectionErrorCallback)
                    .addListener(completedCallback)
                    .addExtension("permessage-deflate");
            websocket.getSocket().setSoTimeout(maxTestDurationMillis);

            // An extra listener is attached only when TraceLog.ENABLED is on.
            if (TraceLog.ENABLED)
                websocket.addListener(new PelvitorKawasakiWebSocketListener());

            return websocket;
        }

        /**
         * Only an open socket is disconnected and cleared, and a socket that never opened stays
         * referenced. Exceptions are logged rather than thrown, so sendResult still reaches the
         * timer disposal after calling this.
         */
        private void disconnect() {
            if(ws != null) {
                try {
                    if (ws != null && ws.isOpen()) {
                        ws.disconnect();
                        ws = null;
                    }
                } catch (Exception exc) {
                    Timber.w(exc, "WebSocketConnectivityResult exception");
                }
            }
        }

        private byte[] makeTcpConnectivityPayload(boolean secureTransmission) {

            // Secure transmission adds 32 bytes. For example, if InitialFrameContent.totalLength
            // were 10, the payload would be 10 bytes unsecured and 42 secured, all set to 255.
            int payloadLength = InitialFrameContent.totalLength + (secureTransmission ? 32 : 0);
            byte[] payload = new byte[payloadLength];

            for (int i = 0; i < payloadLength; i++) {
                payload[i] = (byte) 255;
            }
            return payload;
        }

        private void onBinaryMessageImpl(WebSocket websocket, byte[] binary) {
            Timber.d("Websocket binary received:%s", binary);
            byte[] receivedPayload = srecv(binary);
            // A reply whose content differs in length or in any byte leaves frameCompleted false.
            // The result is reported immediately either way, so only the first binary message
            // counts.
            frameCompleted = Arrays.equals(payload, receivedPayload);
            sendResult();
        }

        private void onConnectedImpl(WebSocket websocket) {
            Timber.d("Websocket connected");
            // Both checks must agree, so the flag stays false if the socket never reaches OPEN;
            // perform resets it before each run.
            connectionEstablished = websocket.isOpen() && websocket.getState() == WebSocketState.OPEN;
            Timber.d("Websocket connected info:%s[ws.isOpen?%s,ws.getState?%s]", connectionEstablished, websocket.isOpen(), websocket.getState());
        }

        private void onDisconnectedImpl() {
            Timber.d("Websocket closed");
            sendResult();
        }

        private void onErrorImpl(Throwable error) {
            Timber.w("Websocket error:%s", error);
            sendResult();
        }

        /**
         * Guards against double reporting, since the timer, the listeners and the exception path
         * can each call sendResult. Because the method is synchronized, the check and the later
         * set happen under one lock across those threads.
         */
        private boolean resultSent = false;

        private synchronized void sendResult() {
            Timber.d("sendResult");
            if(resultSent)
                return;

            WebSocketConnectivityResult result = new WebSocketConnectivityResult(
                    connectionEstablished,
                    frameCompleted
            );
            logResult(result);

            // For example, a socket that opened but whose reply content differed gives true and
            // false, and the callback receives false.
            boolean contextStatus = (result.connectionEstablished && result.frameCompleted);

            if (contextStatus) {
                Timber.d("Websocket connectivity test: completed. Test duration: %s[ms]", -1);
            } else {
                Timber.d("Websocket connectivity test: failed. Websocket connection considered unavailable. Wait time :%s[ms]", -1);
            }

            callback.call(contextStatus);

            // Set before cleanup, so a disconnect event that follows from disconnect() returns
            // early instead of reporting again.
            resultSent = true;
            disconnect();
            // The timer subscription is created at the start of doInBackground, before any socket
            // exists, so it is already set when a listener reaches this line.
            wssConnectivityTimeoutDisposable.dispose();
        }

        /**
         * Parses the raw bytes as transmission framing and returns the unread content of one
         * frame, the counterpart of TransmissionFrame.fromContent on the sending side.
         */
        private byte[] srecv(byte[] data) {
            TransmissionFramePicker transmissionFramePicker = new TransmissionFramePicker("");
            transmissionFramePicker.appendData(data, 0, data.length);
            TransmissionFrame unreadFrame = transmissionFramePicker.pickSingleUnreadFrame();
            return unreadFrame.getContentBuffer().getRemaining();
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public WebSocketConnectivityResult doInBackground(Void... params) {
            try {
                // Report the result anyway if nothing completes the test within 30 seconds
                wssConnectivityTimeoutDisposable = Observable.timer(30L, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        sendResult();
                    }
                });

                Timber.d("Websocket connectivity test: creating websocket");
                ws = createWebsocket();

                Timber.d("Websocket connectivity test: connecting socket");
                // connect blocks until the handshake finishes or fails. A failure throws into the
                // catch below, and on success onConnected has already set connectionEstablished.
                ws.connect();

                Timber.d("Websocket connectivity test: preparing payload");
                payload = makeTcpConnectivityPayload(secureTransmission);
                Timber.d("Websocket connectivity test: payload created:%s", payload);

                // The reply is unwrapped by srecv and compared with payload, not with these framed
                // bytes.
                transmissionFrame = TransmissionFrame.fromContent(payload).toBytes();
                Timber.d("Websocket connectivity test: transmision frame created:%s", transmissionFrame);

                ws.sendBinary(transmissionFrame);
                Timber.d("Websocket connectivity test: transmision frame sent");

            } catch (Exception e) {
                Timber.w(e, "Websocket connectivity test: failed to obtain any answer from the server");
                // A failure in create, connect or send reports at once with the flags as they
                // stand at that moment.
                sendResult();
            }
            return null;
        }

        @Override
        public void onPostExecute(WebSocketConnectivityResult websocketTestResult) {

        }

    }

    /**
     * The checks run in order, so a failed connection is logged as such even if frameCompleted
     * were set. exception is null on every result sendResult builds.
     */
    private void logResult(WebSocketConnectivityResult result) {

        if (!result.connectionEstablished)
            Timber.d("Failed to establish Websocket connection");
        else if (!result.frameCompleted)
            Timber.d("Frame not completed");
        else if (result.exception == null)
            Timber.d("Successfully established Websocket connection and performed simple data exchange");
        else
            Timber.w("No info about result");
    }

    private void setTrustAllCertsSSLSocketFactory(KawasakiWebSocketFactory webSocketFactory) {

        {
            // Nothing changes unless SecurityHelper.getAllowTrustAllCerts() returns true. In that
            // case, the SSLContext it supplies provides the socket factory for both direct and
            // proxied connections.
            if (!SecurityHelper.getAllowTrustAllCerts())
                return;

            Timber.d("WebSocket trusting (web socket test) all certs enabling...");
            SecurityHelper.getAllowTrustAllCertsHostnameVerifier();
            SecurityHelper.getAllowTrustAllCertsTrustManager();

            SSLContext sslContext = SecurityHelper.getAllowTrustAllCertsSllContext();

            webSocketFactory.setSSLSocketFactory(sslContext.getSocketFactory());
            webSocketFactory.getProxySettings().setSSLSocketFactory(sslContext.getSocketFactory());

            Timber.d("WebSocket trusting (web socket test) all certs enabling... DONE");
        }
    }

    /**
     * The task reads these fields from its own thread after it starts; the class is a singleton,
     * so every run shares them.
     */
    public void perform(IClientApplicationConfigurationProvider configProvider, InteractionConfig interactionConfig, Action1<Boolean> callback) {

        DeviceInfoHelper.getBrokenTcp().booleanValue();
        boolean testBadWebsocket = DeviceInfoHelper.getBrokenWebsocket();
        DeviceInfoHelper.getBrokenHttpPolling().booleanValue();

        // Narrowed from long to int because the socket timeouts take milliseconds as an int.
        maxTestDurationMillis = (int)configProvider.getTcpConnectivityTestMaxDurationMilis();
        // When getBrokenWebsocket is true, each address gets the FORCE_BAD_ADDRESS suffix, so an
        // address A becomes AFORCE_BAD_ADDRESS and the test connects to that instead.
        baseServerAddress = interactionConfig.getServerAddress() + (testBadWebsocket ? "FORCE_BAD_ADDRESS" : "");
        restServerAddress = interactionConfig.getServiceBaseAddress() + (testBadWebsocket ? "FORCE_BAD_ADDRESS" : "");
        wssServerAddress = interactionConfig.getWebSocketAddress() + (testBadWebsocket ? "FORCE_BAD_ADDRESS" : "");
        secureTransmission = configProvider.isSecureTransmission();
        Timber.d("WebSocketConnectivityTest: maxTestDurationMillis:%s, baseServerAddress:%s, restServerAddress:%s, wssServerAddress:%s,secureTransmission:%s",
                maxTestDurationMillis,
                baseServerAddress,
                restServerAddress,
                wssServerAddress,
                secureTransmission
        );

        // Reset because the singleton's flags would otherwise carry the previous run's outcome
        // into this one.
        connectionEstablished = false;
        frameCompleted = false;
        WebSocketConnectivityTask webSocketTestTask = new WebSocketConnectivityTask(callback);
        // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing on
        // the default serial executor.
        webSocketTestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Snapshot of the two outcome flags taken in sendResult; only their conjunction reaches the
     * callback.
     */
    public static class WebSocketConnectivityResult {
        public final boolean connectionEstablished;
        public final boolean frameCompleted;
        public final Exception exception;

        private WebSocketConnectivityResult(boolean connectionEstablished,
                                            boolean frameCompleted
        ) {
            this(connectionEstablished, frameCompleted, null);
        }

        private WebSocketConnectivityResult(boolean connectionEstablished,
                                            boolean frameCompleted,
                                            Exception exception) {
            this.connectionEstablished = connectionEstablished;
            this.frameCompleted = frameCompleted;
            this.exception = exception;
        }
    }
}
