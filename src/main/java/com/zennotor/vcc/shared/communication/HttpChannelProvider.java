/*
 * Carries one channel's frames over HTTP long polling. initializeProvider binds the channel to an
 * HttpPollingEngine taken from HttpPollingEnginesAggregator, queues the initial frame and starts
 * polling. After that, send turns each MediaContent into a header-prefixed byte array and queues
 * it on the same engine. Incoming chunks arrive through routeChunkToPicker and go into the
 * inherited frame picker, which publishes media only after startPublishing has run. A normal close
 * and a polling error both end in closeImpl, which acts at most once per initialization because it
 * clears channelProviderRunning first.
 */
package com.zennotor.vcc.shared.communication;

import timber.log.Timber;
import com.zennotor.util.Action0;
import com.zennotor.util.nio.EmptyListener;
import com.zennotor.util.serializationstream.ByteArrayView;
import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.serializationstream.SerializationStreamPool;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.transmission.ByteHelper;
import com.zennotor.vcc.shared.transmission.InitialFrameContent;
import com.zennotor.vcc.shared.transmission.MediaContent;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;
import com.zennotor.vcc.shared.transmission.TransmissionFrame;

import java.nio.ByteBuffer;

public class HttpChannelProvider extends ChannelProviderBase {

    private String serviceBaseAddress;
    /**
     * Assigned by initializeProvider. A close before that does nothing, because closeImpl returns
     * while channelProviderRunning is false.
     */
    private HttpPollingEngine httpPollingEngine = null;
    private final TransmissionContentTypes contentType;
    private String interactionPartyId;
    /**
     * Stays true until the first Content-type MediaContent is sent, which switches the engine to
     * normal pace. initializeProvider sets it false for the Callback channel, so that channel
     * never makes the switch.
     */
    private boolean isFirstSend = true;
    private final ISafeThreadFactory threadFactory;

    /**
     * Comes from the initial frame, not from the constructor's contentType. It selects the polling
     * engine and tags every packet this provider queues.
     */
    private TransmissionContentTypes transmissionContentType = null;

    private EmptyListener channelProviderConnectedHandler;
    private EmptyListener channelProviderFailedHandler;
    private boolean publishingStarted = false;
    private boolean channelProviderRunning = false;

    /**
     * The engine calls this when errors pile up. It closes with error=true, so no terminal request
     * goes through the failing engine, but the failed handler still fires.
     */
    private Action0 onPollingError = new Action0() {
        @Override
        public void call() {
            closeImpl(true);
        }
    };

    private final SerializationStreamPool serializationStreamPool;
    /**
     * Scratch stream shared by every convert call and cleared after each use, so convert calls on
     * one provider must not overlap.
     */
    private SerializationStream sendTempStream;

    public HttpChannelProvider(String serviceBaseAddress, TransmissionContentTypes contentType, String interactionPartyId, ISafeThreadFactory threadFactory) {
        super(contentType);

        this.contentType = contentType;
        this.serviceBaseAddress = serviceBaseAddress;
        this.interactionPartyId = interactionPartyId;
        this.threadFactory = threadFactory;

        serializationStreamPool = new SerializationStreamPool("HttpChannelProvider SerializationStreamPool"+contentType);
        sendTempStream = SerializationStream.allocateDefault("HttpChannelProvider SendTempStream-"+contentType);
    }

    /**
     * The running flag is cleared before any other work, so a later close or polling error finds
     * it false and returns at once.
     */
    private void closeImpl(boolean error) {
        if (!channelProviderRunning) return;
        channelProviderRunning = false;

        Timber.d("Closing channel: %s, pollingError: %s", transmissionContentType, error);

        // A normal close makes the engine drop this channel's queued packets, post a terminal
        // request and release one client. After a polling error this step is skipped.
        if (!error) {
            httpPollingEngine.shutdownChannel(transmissionContentType);
        }

        if (channelProviderFailedHandler != null) {
            channelProviderFailedHandler.handle();
        }
    }

    private byte[] concat(byte[] a, byte[] b) {
        byte[] result = new byte[a.length + b.length];
        ByteHelper.appendBytes(ByteHelper.appendBytes(0, result, a), result, b);
        return result;
    }

    private byte[] convert(ByteSerializable mediaContent) {
        SerializationStream targetStream = serializationStreamPool.get();

        // Reserves room for the frame header first. The header is filled at the end, once the
        // payload length is known.
        WritableStream writableStream = targetStream.putPlaceHolder(TransmissionFrame.getHeaderLength());
        mediaContent.serialize(sendTempStream);
        ByteArrayView data = sendTempStream.getInternalArrayView();
        TraceLog.trace("Sending media content on channel %s of length %s. Bytes: %s", contentType, data.getCount(), ByteHelper.convertByteArrayToString(data.getArray(), data.getOffset(), data.getCount()));
        // The serialized content is handed to the inherited prepareDataBeforeSend, which writes
        // into targetStream after the reserved header.
        prepareDataBeforeSend(sendTempStream, targetStream);
        sendTempStream.clear();
        TraceLog.trace("Media content sent. Recycling buffer");

        // Writes targetStream.remaining() into the reserved header as the frame length.
        TransmissionFrame.serializeToStream(writableStream, targetStream.remaining());
        ByteArrayView byteArrayView = targetStream.getInternalArrayView();
        // The bytes are read out before recycle, because the pool hands the same stream to its
        // next user.
        byte[] array = byteArrayView.getArray(byteArrayView.getOffset(), byteArrayView.getCount());

        serializationStreamPool.recycle(targetStream);

        return array;
    }

    @Override
    public void close() {
        closeImpl(false);
    }

    @Override
    public void initializeProvider(InitialFrameContent initialFrame) {
        TraceLog.trace("InitialFrameContent:%s", initialFrame.toString());

        // Set before the engine is wired and ignited, so an error reported once polling has
        // started can still close the channel.
        channelProviderRunning = true;

        transmissionContentType = initialFrame.transmissionContentType;

        isFirstSend = transmissionContentType != TransmissionContentTypes.Callback;

        httpPollingEngine = HttpPollingEnginesAggregator.getHttpPollingEngine(transmissionContentType);
        httpPollingEngine.setServicesBaseAddress(serviceBaseAddress);
        httpPollingEngine.setInteractionPartyId(interactionPartyId);
        httpPollingEngine.setPollingErrorHandler(onPollingError);
        httpPollingEngine.setThreadFactory(threadFactory);

        // The initial frame, with the HMAC bytes appended, is queued before ignite. This way the
        // first polling request drains it from the queue.
        ByteSerializable initialFrameBytes = prepareInitialFrameBytesBeforeSend(initialFrame);
        httpPollingEngine.add(convert(initialFrameBytes), transmissionContentType);
        // ignite counts this provider as an engine client. It starts polling only if the engine is
        // not already running.
        httpPollingEngine.ignite();
        if (channelProviderConnectedHandler != null) {
            channelProviderConnectedHandler.handle();
        }
    }

    /**
     * Wraps the frame so that its serialization is followed by the fixed SAFE_CHANNEL_HMAC_BYTES,
     * and the returned length includes them.
     */
    @Override
    public ByteSerializable prepareInitialFrameBytesBeforeSend(final ByteSerializable bytes) {
        return new ByteSerializable() {
            @Override
            public int serialize(WritableStream writableStream) {
                int length = bytes.serialize(writableStream);
                writableStream.put(CommunicationConstants.SAFE_CHANNEL_HMAC_BYTES, 0, CommunicationConstants.SAFE_CHANNEL_HMAC_BYTES.length);
                return length + CommunicationConstants.SAFE_CHANNEL_HMAC_BYTES.length;
            }
        };
    }

    /**
     * Before startPublishing, chunks only accumulate in the picker. Afterwards each chunk is
     * appended, publishMediaContent runs and the picker's frame buffer is released.
     */
    public void routeChunkToPicker(byte[] response) {
        if (publishingStarted) {
            TraceLog.trace("Appending %s bytes on %s channel", response.length, contentType);
            transmissionFramePicker.appendData(SerializationStream.wrap(ByteBuffer.wrap(response)));
            publishMediaContent();
            transmissionFramePicker.releaseFrameBuffer();
        } else {
            TraceLog.trace("Channel %s not yet publishing. Appending %s bytes to transmission frame picker.", contentType, response.length);
            transmissionFramePicker.appendData(SerializationStream.wrap(ByteBuffer.wrap(response)));
        }
    }

    @Override
    public void send(MediaContent mediaContent) {
        // Sends made before initialization or after close are dropped without notice.
        if (channelProviderRunning) {
            if (isFirstSend && mediaContent.type == MediaContent.MediaContentTypes.Content) {
                isFirstSend = false;
                httpPollingEngine.setRequestNormalPace();
            }
            httpPollingEngine.add(convert(mediaContent), transmissionContentType);
        }
    }

    @Override
    public void setChannelProviderConnectedHandler(EmptyListener handler) {
        channelProviderConnectedHandler = handler;
    }

    @Override
    public void setChannelProviderFailedHandler(EmptyListener handler) {
        channelProviderFailedHandler = handler;
    }

    @Override
    public void startPublishing() {
        super.startPublishing();
        publishingStarted = true;
    }

    @Override
    public boolean supportsReconnecting() {
        return false;
    }
}
