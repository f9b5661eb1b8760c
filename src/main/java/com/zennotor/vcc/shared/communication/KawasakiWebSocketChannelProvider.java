/*
 * Opens one binary WebSocket connection for a content type and frames media in both directions
 * over it. initializeProvider must be called first. It queues socket creation and connect on a
 * single-thread executor. When the handshake succeeds, the connected listener queues the initial
 * frame, with HMAC bytes appended, and then fires the connected handler. Incoming binary messages
 * feed the inherited transmission frame picker and are published only once publishing has started.
 * Outgoing content is serialized under the object lock and sent by the same executor. Errors set a
 * failed flag and fire the failed handler once, and close() disconnects and shuts the executor
 * down.
 */
package com.zennotor.vcc.shared.communication;

import android.net.Uri;

import com.datatheorem.android.trustkit.TrustKit;
import timber.log.Timber;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.zennotor.util.nio.EmptyListener;
import com.zennotor.util.serializationstream.ByteArrayView;
import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.serializationstream.SerializationStreamPool;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.util.threading.ThrowableListener;
import com.zennotor.vcc.android.helpers.SecurityHelper;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.transmission.ByteHelper;
import com.zennotor.vcc.shared.transmission.InitialFrameContent;
import com.zennotor.vcc.shared.transmission.MediaContent;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;
import com.zennotor.vcc.shared.transmission.TransmissionFrame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class KawasakiWebSocketChannelProvider extends ChannelProviderBase {
    /**
     * Connection timeout in milliseconds, handed to the socket factory for each connect attempt.
     */
    private static final int TIMEOUT = 5000;
    private String address;
    private final KawasakiWebSocketFactory kawasakiWebSocketFactory;
    private final TransmissionContentTypes contentType;
    private final SerializationStreamPool serializationStreamPool;
    /**
     * Parameters specific to the web-socket
     */
    private volatile boolean isClosed;
    /**
     * Set by onFailedImpl and never reset in this class. Once it is true, sendContent drops all
     * content and later errors do not fire the failed handler again.
     */
    private boolean isFailed;
    /**
     * Scratch stream reused by every sendContent call. That method is synchronized, so only one
     * caller fills it at a time, and it is cleared after each use.
     */
    private SerializationStream sendTempStream;
    /**
     * Comes from the thread factory and receives every error routed through onErrorImpl, before
     * the failure transition is attempted.
     */
    private ThrowableListener connectionErrorsListener;
    /**
     * Single-thread executor that runs the connect task and every binary send, one at a time and
     * in submission order.
     */
    private ExecutorService threadPool;
    private InitialFrameContent initialFrameContent;
    private EmptyListener channelProviderFailedHandler;
    private EmptyListener channelProviderConnectedHandler;

    /**
     * Written by the connect task on the executor thread and cleared by close() on the caller's
     * thread, which is why it is volatile.
     */
    private volatile WebSocket webSocket;

    /**
     * Built in the constructor only when pinning is enabled, and stays null when it is not.
     */
    private SSLContext pinningSSLContext;

    /**
     * Sets up the per-channel stream pool, scratch stream and executor, then prepares the pinning
     * context. No connection is opened until initializeProvider is called.
     */
    public KawasakiWebSocketChannelProvider(String connectionAddress, TransmissionContentTypes contentType, ISafeThreadFactory threadFactory, KawasakiWebSocketFactory kawasakiWebSocketFactory) {
        super(contentType);

        this.kawasakiWebSocketFactory = kawasakiWebSocketFactory;
        this.contentType = contentType;
        address = connectionAddress;
        isClosed = false;
        isFailed = false;

        serializationStreamPool = new SerializationStreamPool("Channel " + contentType);
        sendTempStream = SerializationStream.allocateDefault("SendTempStream-" + contentType);
        connectionErrorsListener = threadFactory.getThreadThrowableListener();
        threadPool = Executors.newSingleThreadExecutor(threadFactory);
        TraceLog.trace("threadPool Executors.newSingleThreadExecutor(threadFactory) for:%s", contentType);
        // Must run after address is assigned, because the pinned host is parsed from it.
        prepareSSLContextForPinning();
    }

    /**
     * Builds a fresh, unconnected socket for each connect attempt. The trust-all setup runs before
     * the pinning setup, so when both settings are on, pinning's socket factory overwrites the
     * trust-all one on the shared factory.
     */
    private WebSocket getWebsocket() throws IOException, WebSocketException {
        setTrustAllCertsSSLSocketFactory(kawasakiWebSocketFactory);
        setSSLPinningSocketFactory(kawasakiWebSocketFactory);

        WebSocket ws = kawasakiWebSocketFactory
                .setConnectionTimeout(TIMEOUT)
                .createSocket(address)
                .addListener(dataCallback)
                .addListener(connectedCallback)
                .addListener(connectionErrorCallback)
                .addListener(sendingHandshakeAdapter)
                .addExtension("permessage-deflate");

        // The extra tracing listener is attached only when trace logging is enabled.
        if (TraceLog.ENABLED) {
            ws.addListener(new PelvitorKawasakiWebSocketListener(contentType));
        }
        return ws;
    }


    /**
     * Initializes new connection using connection address defined in the constructor
     * Starts the web-socket initialization asynchronously
     *
     * @param initialFrameContent Initial frame to be sent after connecting
     */
    @Override
    public void initializeProvider(InitialFrameContent initialFrameContent) {
        Timber.d("Initializing provider on:%s. InitialFrameContent:%s", contentType, initialFrameContent.toString());
        // Stored for onConnectedImpl, which sends it after the handshake. It is assigned before
        // the connect task is queued, so the task always sees it.
        this.initialFrameContent = initialFrameContent;
        TraceLog.trace("threadPool initializeprovider Executors.newSingleThreadExecutor(threadFactory) for:%s", contentType);
        threadPool.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    Timber.d("webSocket variable connect 1 contentType:%s, webSocket:%s", contentType, webSocket);
                    WebSocket ws = getWebsocket();
                    // Published before connect() so that a close() issued afterwards can find the
                    // socket.
                    webSocket = ws;
                    ws.connect();
                    // close() may have run while connect() was blocking, and close() only
                    // disconnects a socket that is already open, so the socket is disconnected
                    // here.
                    if (isClosed) {
                        ws.disconnect();
                    }
                    Timber.d("webSocket variable connect 2 contentType:%s, webSocket:%s", contentType, webSocket);

                } catch (Exception e1) {
                    // Creation and connect failures take the same path as socket errors reported
                    // by the library.
                    onErrorImpl(e1);
                }
            }
        });
    }

    @Override
    public void setChannelProviderFailedHandler(EmptyListener handler) {
        this.channelProviderFailedHandler = handler;
    }

    @Override
    public void setChannelProviderConnectedHandler(EmptyListener handler) {
        this.channelProviderConnectedHandler = handler;
    }

    // region web_socket server callbacks (functions called on the event coming from the ws server)
    private final WebSocketAdapter connectedCallback = new WebSocketAdapter() {
        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);

            // Delegates to onConnectedImpl, which queues the initial frame before the connected
            // handler runs.
            onConnectedImpl(websocket, headers);
        }
    };

    private final WebSocketAdapter sendingHandshakeAdapter = new WebSocketAdapter() {
        @Override
        public void onSendingHandshake(WebSocket websocket, String requestLine, List<String[]> headers) throws Exception {
            // Logs each handshake header as its name followed directly by its value, one per line.
            // The headers themselves are left unchanged.
            StringBuilder builder = new StringBuilder("WebSocket sending handshake adapter on:");
            builder.append(contentType);
            builder.append(", headers: ");
            for (String[] values : headers) {
                builder.append("\n");
                builder.append(values[0]);
                builder.append(values[1]);
            }
            Timber.d(builder.toString());
            super.onSendingHandshake(websocket, requestLine, headers);
        }

    };

    /**
     * Sends on the socket passed in by the callback rather than the webSocket field, which close()
     * may have cleared. The connected handler fires after the initial frame is queued, so anything
     * the handler sends goes out after that frame on the executor.
     */
    private void onConnectedImpl(WebSocket websocket, Map<String, List<String>> headers) {
        Timber.d("WebSocket connected on:%s with headers:%s", contentType, headers);
        sendContent(prepareInitialFrameBytesBeforeSend(this.initialFrameContent), websocket);
        Timber.d("WebSocket: initial frame sent on%s", contentType);

        Timber.d("webSocket variable connectedImpl contentType:%s, webSocket:%s, ws:%s", contentType, webSocket, websocket);

        if (channelProviderConnectedHandler != null) {
            channelProviderConnectedHandler.handle();
        }
    }

    private final WebSocketAdapter dataCallback = new WebSocketAdapter() {
        @Override
        public void onBinaryMessage(WebSocket websocket, byte[] binary) throws Exception {
            super.onBinaryMessage(websocket, binary);
            onBinaryMessageImpl(websocket, binary);
        }
    };

    private void onBinaryMessageImpl(WebSocket websocket, byte[] bytes) {
        // Messages that arrive after close() are ignored.
        if (isClosed) {
            return;
        }

        TraceLog.trace("WebSocket Receive completed on channel %s", contentType);


        // Each message is wrapped in a ByteBuffer-backed stream so the frame picker can read it.
        SerializationStream streamContainingBuffer = SerializationStream.wrap(ByteBuffer.wrap(bytes));

        // Before publishing starts, data only accumulates in the picker. Afterwards, each append
        // is followed by publishing the complete frames and releasing the picker's buffer.
        if (publishingStarted) {
            TraceLog.trace("Appending %s bytes on %s channel", streamContainingBuffer.remaining(), contentType);
            transmissionFramePicker.appendData(streamContainingBuffer);
            publishMediaContent();
            transmissionFramePicker.releaseFrameBuffer();
        } else {
            TraceLog.trace("Channel %s not yet publishing. Appending %s bytes to transmission frame picker.", contentType, streamContainingBuffer.remaining());
            transmissionFramePicker.appendData(streamContainingBuffer);
        }
    }

    private final WebSocketAdapter connectionErrorCallback = new WebSocketAdapter() {
        @Override
        public void onError(WebSocket websocket, WebSocketException cause) throws Exception {
            super.onError(websocket, cause);
            // Errors reported by the socket library go through the same failure path as connect
            // failures.
            onErrorImpl(cause);
        }
    };

    private void onDisconnectedImpl() {
        Timber.d("WebSocket closed on:%s", contentType);
    }

    /**
     * Reports the error to the listener on every call, then attempts the failure transition, which
     * fires at most once.
     */
    private void onErrorImpl(Throwable error) {
        Timber.w("WebSocket error on:%s / :%s", contentType, error);

        if (connectionErrorsListener != null) {
            connectionErrorsListener.handle(error);
        }

        onFailedImpl();
    }

    private void onFailedImpl() {
        Timber.w("WebSocket failed on:%s", contentType);

        // The failed handler fires at most once, and never after close(), so a deliberate close is
        // not reported as a failure.
        if (isFailed || isClosed) {
            return;
        }

        isFailed = true;

        if (channelProviderFailedHandler != null) {
            channelProviderFailedHandler.handle();
        }
    }

    private final WebSocketAdapter completedCallback = new WebSocketAdapter() {
        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            onDisconnectedImpl();
        }
    };

    // endregion

    /**
     * Prepares secure socket cotext for SSL pinning
     */
    private void prepareSSLContextForPinning() {
        if (!SecurityHelper.getIsSslPinningEnabled()) {
            return;
        }

        // TrustKit trust managers are looked up per host, so the host part is taken from the
        // connection address.
        String host = Uri.parse(address).getHost();

        TrustKit trustKit = TrustKit.getInstance();
        TrustManager trustManager = trustKit.getTrustManager(host);

        try {
            pinningSSLContext = SSLContext.getInstance("TLS");
            // The context uses the pinning trust manager with default key managers and a default
            // random source.
            pinningSSLContext.init(null, new TrustManager[]{trustManager}, null);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        Timber.d("Websocket close on:%s", contentType);
        // Set first so that the connect task, incoming messages and any new sendContent call see
        // the provider as closed.
        isClosed = true;

        // Reads the volatile field once, so the null check, the open check and the disconnect all
        // act on the same socket.
        WebSocket webSocketInternal = webSocket;
        if (webSocketInternal != null && webSocketInternal.isOpen()) {
            webSocketInternal.disconnect();
            Timber.d("webSocket variable set null 1 contentType:%s, websocket:%s", contentType, webSocket);

            // Cleared only when the socket was open, so send() finds no socket and drops content
            // afterwards.
            webSocket = null;
            Timber.d("webSocket variable set null 2 contentType:%s, websocket:%s", contentType, webSocket);
        }

        // shutdown() lets sends that are already queued finish but accepts no new tasks.
        // awaitTermination limits how long close() blocks to 3 seconds.
        threadPool.shutdown();
        try {
            if (!threadPool.awaitTermination(3000, TimeUnit.MILLISECONDS)) {
                Timber.w("WS threadpool did not terminate in a specified time");
            }
        } catch (InterruptedException e) {
            Timber.w("Error during web-socket threadpool termination. " + e);
        }
    }

    @Override
    public boolean supportsReconnecting() {
        return true;
    }

    /**
     * Appends the safe channel HMAC bytes to the initial frame content
     *
     * @return Initial frame assembled
     */
    @Override
    public ByteSerializable prepareInitialFrameBytesBeforeSend(final ByteSerializable bytes) {
        // Nothing is written until serialize is called. Then the original content is written first
        // and the constant HMAC bytes directly after it, and the returned length counts both. For
        // example, 20 content bytes plus a k-byte constant returns 20 + k.
        ByteSerializable frame = new ByteSerializable() {
            @Override
            public int serialize(WritableStream stream) {
                int length = bytes.serialize(stream);

                byte[] buffer = CommunicationConstants.SAFE_CHANNEL_HMAC_BYTES;
                stream.put(buffer, 0, buffer.length);
                length += buffer.length;

                return length;
            }
        };

        return frame;
    }


    /**
     * Sends  MediaContent asynchronously
     *
     * @param bytes Should be some Media (video, audio, text, ScreenShare) object like TextChat etc.
     */
    @Override
    public void send(final MediaContent bytes) {
        TraceLog.trace("Websocket send on:%s", contentType);

        // Content sent before the socket opens, or after close() clears it, is dropped rather than
        // queued, and only a trace entry records it.
        if (webSocket != null && webSocket.isOpen()) {
            sendContent(bytes, webSocket);
        } else {
            TraceLog.trace(5, "Websocket: dropping media content. Socket not opened on:%s", contentType);
        }
    }

    /**
     * Serializes content into a transmission frame and sends it on the thread pool.
     *
     * @param bytes Buffer to be sent
     */
    private synchronized void sendContent(final ByteSerializable bytes, final WebSocket wsRef) {
        TraceLog.trace("Websocket send content on:%s", contentType);

        // Checked under the lock, so a closed or failed provider never touches the shared scratch
        // stream.
        if (isClosed || isFailed) {
            Timber.d("sendContent(): failed - websocket is closed or is failed");
            return;
        }

        // Pooled stream that belongs to this send until the executor task recycles it after
        // sending.
        final SerializationStream serializationStream = serializationStreamPool.get();

        // Reserves header space at the front, because the header needs the final body length and
        // can only be written after the body.
        WritableStream headerWritableStream = serializationStream.putPlaceHolder(TransmissionFrame.getHeaderLength());
        // Content goes into the scratch stream first, then prepareDataBeforeSend writes it into
        // the pooled stream after the placeholder.
        bytes.serialize(sendTempStream);


        ByteArrayView internalArrayView = sendTempStream.getInternalArrayView();
        TraceLog.trace("Sending media content on channel %s of length %s. Bytes: %s", contentType, internalArrayView.getCount(), ByteHelper.convertByteArrayToString(internalArrayView.getArray(), internalArrayView.getOffset(), internalArrayView.getCount()));


        prepareDataBeforeSend(sendTempStream, serializationStream);
        // Cleared at once so the next synchronized caller starts with an empty scratch stream.
        sendTempStream.clear();
        TraceLog.trace("Media content sent. Recycling buffer on:%s", contentType);

        //writing header
        TransmissionFrame.serializeToStream(headerWritableStream, serializationStream.remaining());

        // Checked again because close() or a failure may have happened during serialization. In
        // that case nothing is queued.
        if (isClosed || isFailed) {
            Timber.d("sendContent(): failed - websocket is closed or is failed");
            return;
        }

        // The view is captured now but read later on the executor, so the pooled stream must not
        // be reused until the task recycles it.
        final ByteArrayView internalArrayView1 = serializationStream.getInternalArrayView();
        TraceLog.trace("threadPool execute Executors.newSingleThreadExecutor(threadFactory) for:%s", contentType);

        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = internalArrayView1.getArray(internalArrayView1.getOffset(), internalArrayView1.getCount());

                if (internalArrayView1.getOffset() != 0) {
                    Timber.e("on:%s" + ".FIX ME!!!!!!!!!! OFFSET =" + internalArrayView1.getOffset(), contentType);
                }

                // Sends on the socket passed to sendContent, not on the field, so a send queued
                // before close() still targets its own socket.
                wsRef.sendBinary(buffer);

                // Returned to the pool only after sending, so its buffer is not overwritten while
                // it is still being sent.
                serializationStreamPool.recycle(serializationStream);
            }
        });
    }

    /**
     * Sets trust all certs for {@link KawasakiWebSocketFactory}
     *
     * @param webSocketFactory WS factory to be configured
     */
    private void setTrustAllCertsSSLSocketFactory(KawasakiWebSocketFactory webSocketFactory) {
        // Applies only when the helper's trust-all setting is on.
        if (!SecurityHelper.getAllowTrustAllCerts()) {
            return;
        }

        Timber.d("WebSocket trusting (web socket channel) all certs enabling...");

        SecurityHelper.getAllowTrustAllCertsHostnameVerifier();
        SecurityHelper.getAllowTrustAllCertsTrustManager();

        SSLContext sslcontext = SecurityHelper.getAllowTrustAllCertsSllContext();
        // Both the direct and the proxy socket factories are set, so connections made through a
        // proxy use the same context.
        webSocketFactory.setSSLSocketFactory(sslcontext.getSocketFactory());
        webSocketFactory.getProxySettings().setSSLSocketFactory(sslcontext.getSocketFactory());
        Timber.d("WebSocket trusting (web socket channel) all certs enabling... DONE");
    }

    /**
     * Runs after the trust-all setup in getWebsocket and replaces both socket factories with ones
     * from the pinning context. It relies on the constructor having built that context under the
     * same setting.
     */
    private void setSSLPinningSocketFactory(KawasakiWebSocketFactory webSocketFactory) {
        if (!SecurityHelper.getIsSslPinningEnabled()) {
            return;
        }

        webSocketFactory.setSSLSocketFactory(pinningSSLContext.getSocketFactory());
        webSocketFactory.getProxySettings().setSSLSocketFactory(pinningSSLContext.getSocketFactory());
    }
}
