/*
 * Sends and receives framed media over one non-blocking TCP socket that is registered with the
 * NioClient in the constructor. initializeProvider starts an asynchronous connect. Its completion
 * starts the receive loop, sends the initial frame, then flushes any content that send() buffered
 * while the socket was not yet connected. After that, send() routes content through the queueing
 * policy, and each send completion removes that item's sequence number and sends the policy's last
 * entry. Each outgoing message is written into a pooled stream behind a reserved header, which is
 * filled in afterwards with a length. Received bytes go to the inherited frame picker and are
 * published only once publishing has started.
 */
package com.zennotor.vcc.shared.communication;

import timber.log.Timber;
import com.zennotor.util.nio.EmptyListener;
import com.zennotor.util.nio.ICompletedListener;
import com.zennotor.util.nio.NioClient;
import com.zennotor.util.nio.SocketAsyncArgs;
import com.zennotor.util.serializationstream.ByteArrayView;
import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.serializationstream.SerializationStreamPool;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.communication.queueing.IChannelQueueingPolicy;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifier;
import com.zennotor.vcc.shared.transmission.ByteHelper;
import com.zennotor.vcc.shared.transmission.InitialFrameContent;
import com.zennotor.vcc.shared.transmission.MediaContent;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;
import com.zennotor.vcc.shared.transmission.TransmissionFrame;

import java.io.IOException;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;

public class NioTcpChannelProvider extends ChannelProviderBase {
    private final String channelId;
    private String hostname;
    private int port;
    private final NioClient nioClient;
    private final TransmissionContentTypes contentType;
    private final SocketChannel socketChannel;
    private ITcpChannelModifier channelModifier;
    /**
     * Holds content passed to send() before the connect completes. Locking on this list also
     * guards the switch of socketInitialized, so no item can be buffered after the flush.
     */
    private List<MediaContent> connectBufferQueue = new ArrayList<>();
    private EmptyListener channelProviderClosedListener;
    private IChannelQueueingPolicy channelQueueingPolicy;
    /**
     * Guards channelQueueingPolicy; the enqueue path and the send-completion path both hold it, so
     * add, remove and getLast never interleave.
     */
    private final Object channelQueueingPolicyLock = new Object();
    private boolean isClosed;
    /**
     * Becomes true only in onConnectCompleted, after the buffered items have been flushed, and it
     * never goes back to false.
     */
    private boolean socketInitialized;
    private SocketAsyncArgs receiveSocketArgs;
    private final SerializationStreamPool serializationStreamPool;
    /**
     * Scratch stream shared by every send: the body is serialized here, copied or transformed into
     * the pooled stream, then cleared for the next call.
     */
    private SerializationStream sendTempStream;

    public NioTcpChannelProvider(NioClient nioClient, String hostname, int port, TransmissionContentTypes contentType, ITcpChannelModifier channelModifier) throws IOException {
        super(contentType);
        // Log prefix made of the content type name followed by "] ".
        this.channelId = contentType.toString() + "] ";
        this.nioClient = nioClient;
        this.contentType = contentType;
        this.channelModifier = channelModifier;
        this.channelQueueingPolicy = channelModifier.createQueueingPolicy();
        this.hostname = hostname;
        this.port = port;
        this.socketChannel = nioClient.registerChannel(hostname, port, contentType.toString());
        this.sendTempStream = SerializationStream.allocateDefault("SendTempStream-" + contentType);
        // Fixed at 32768 bytes. It is compacted after each receive, so bytes the frame picker left
        // unread carry over to the next read.
        SerializationStream receiveStream = SerializationStream.allocateFixed(32768, "SerializationStream-" + contentType);
        receiveSocketArgs = new SocketAsyncArgs(socketChannel, receiveStream, new ICompletedListener() {
            @Override
            public void completed(SocketAsyncArgs socketAsyncArgs) {
                onReceiveCompleted(socketAsyncArgs);
            }
        }, null);
        serializationStreamPool = new SerializationStreamPool("Channel " + contentType);
    }

    /**
     * The userToken is the InitialFrameContent given to initializeProvider. Receiving starts
     * before anything is sent. The initial frame goes first with blockMessages set, so it skips
     * prepareDataBeforeSend. Buffered items are then sent in arrival order, directly rather than
     * through the queueing policy.
     */
    private void onConnectCompleted(SocketAsyncArgs connectSocketArgs) {
        InitialFrameContent initialFrameContent = (InitialFrameContent)connectSocketArgs.userToken;
        Timber.i(channelId + "onConnectCompleted");
        startReceiving();
        sendContent(prepareInitialFrameBytesBeforeSend(initialFrameContent), true);
        synchronized (connectBufferQueue) {
            Timber.d(channelId + "connected. Sending " + connectBufferQueue.size() + " buffered packets.");
            while (connectBufferQueue.size() > 0) {
                sendContent(connectBufferQueue.remove(0));
            }
            // Set while still holding the list lock: a concurrent send() either buffered its item
            // before this flush or sees true and uses the queueing policy.
            socketInitialized = true;
        }
    }

    /**
     * Once closed it returns without re-arming, which ends the receive loop.
     */
    private void onReceiveCompleted(SocketAsyncArgs receiveSocketArgs) {
        if (isClosed) {
            return;
        }
        TraceLog.trace("Receive completed on channel %s", contentType);
        if (publishingStarted) {
            TraceLog.trace("Appending %s bytes on %s channel", receiveSocketArgs.serializationStream.remaining(), contentType);
            transmissionFramePicker.appendData(receiveSocketArgs.serializationStream);
            publishMediaContent();
            // Releases the frame buffer only after publishMediaContent has consumed the appended
            // data.
            transmissionFramePicker.releaseFrameBuffer();
            receiveSocketArgs.serializationStream.compact();
        } else {
            TraceLog.trace("Channel %s not yet publishing. Appending %s bytes to transmission frame picker.", contentType, receiveSocketArgs.serializationStream.remaining());
            transmissionFramePicker.appendData(receiveSocketArgs.serializationStream);
            receiveSocketArgs.serializationStream.compact();
        }
        // Re-arms a single outstanding receive for the next chunk.
        startReceiving();
    }

    /**
     * sendContent always stores an int sequence number as the token, so it arrives here as an
     * Integer; for the initial frame it is -1, which is passed to remove like any other number.
     */
    private void onSendCompleted(SocketAsyncArgs socketAsyncArgs) {
        Integer sequenceNo = null;
        if (socketAsyncArgs.userToken instanceof Integer) {
            sequenceNo = (Integer)socketAsyncArgs.userToken;
        }
        if (sequenceNo != null) {
            synchronized (channelQueueingPolicyLock) {
                channelQueueingPolicy.remove(sequenceNo);
                sendLastFromQueue();
            }
        }

        TraceLog.trace(channelId + "send " + socketAsyncArgs.userToken + " completed");
    }

    private void sendContent(MediaContent mediaContent) {
        sendContent(mediaContent, false, mediaContent.sequenceNo);
    }

    /**
     * A null from getLast means the policy has nothing to send. Callers hold
     * channelQueueingPolicyLock.
     */
    private void sendLastFromQueue() {
        MediaContent content = channelQueueingPolicy.getLast();
        if (content != null) {
            sendContent(content);
        }
    }

    private void sendThroughQueuePolicy(MediaContent content) {
        synchronized (channelQueueingPolicyLock) {
            channelQueueingPolicy.addToQueue(content);
            sendLastFromQueue();
        }
    }

    private void startReceiving() {
        if (!isClosed) {
            TraceLog.trace(channelId + "start receiving");
            nioClient.receiveAsync(receiveSocketArgs);
        }
    }

    @Override
    public void close() {
        // Idempotent: a second call returns early. isClosed is set before the socket is closed so
        // pending callbacks stop re-arming receives and issuing sends.
        if (isClosed) {
            return;
        }

        isClosed = true;
        try {
            socketChannel.close();
        } catch (IOException e) {
            Timber.e(channelId + "Error on closing channel: " + e.toString());
            e.printStackTrace();
        }
        if (channelProviderClosedListener != null) {
            channelProviderClosedListener.handle();
        }
    }

    @Override
    public boolean supportsReconnecting() {
        return true;
    }

    /**
     * The connect args carry no stream. The modifier may adjust them before the connect, and the
     * initial frame content rides along as the userToken for onConnectCompleted.
     */
    @Override
    public void initializeProvider(InitialFrameContent initialFrameContent) {
       Timber.d("InitialFrameContent:%s", initialFrameContent.toString());
        SocketAsyncArgs args = new SocketAsyncArgs(socketChannel, null, new ICompletedListener() {
            @Override
            public void completed(SocketAsyncArgs socketAsyncArgs) {
                onConnectCompleted(socketAsyncArgs);
            }
        }, initialFrameContent);
        channelModifier.modifyConnectEventArgs(args);
        nioClient.connectAsync(args, hostname, port);
    }

    @Override
    public void setChannelProviderFailedHandler(EmptyListener handler) {
    }

    @Override
    public void setChannelProviderConnectedHandler(EmptyListener handler) {
    }

    @Override
    public void send(MediaContent mediaContent) {
        // Double-checked: the unlocked read skips the lock once connected, and the re-check under
        // the lock catches onConnectCompleted finishing in between.
        if (!socketInitialized) {
            synchronized (connectBufferQueue) {
                if (!socketInitialized) {
                    Timber.d(channelId + "Buffering media content to send on " + contentType + " channel. Not connected yet.");
                    connectBufferQueue.add(mediaContent);
                    return;
                }
            }
        }
        sendThroughQueuePolicy(mediaContent);
    }

    private void sendContent(ByteSerializable byteSerializable, boolean blockMessages) {
        // -1 marks a frame with no sequence number of its own.
        sendContent(byteSerializable, blockMessages, -1);
    }

    /**
     * A header-sized placeholder is reserved first. The body is then appended, raw when
     * blockMessages is set or through prepareDataBeforeSend otherwise. Finally the header is
     * written with the pooled stream's remaining() count. The pooled stream is recycled in the
     * completion callback, after onSendCompleted.
     */
    private void sendContent(ByteSerializable byteSerializable, boolean blockMessages, int sequenceNo) {
        if (isClosed) {
            return;
        }

        SocketAsyncArgs args = new SocketAsyncArgs(socketChannel, serializationStreamPool.get(), new ICompletedListener() {
            @Override
            public void completed(SocketAsyncArgs socketAsyncArgs) {
                onSendCompleted(socketAsyncArgs);
                serializationStreamPool.recycle(socketAsyncArgs.serializationStream);
            }
        }, sequenceNo);

        WritableStream headerStream = args.serializationStream.putPlaceHolder(TransmissionFrame.getHeaderLength());
        byteSerializable.serialize(sendTempStream);

        ByteArrayView byteArrayView = sendTempStream.getInternalArrayView();
        TraceLog.trace("Sending media content on channel %s of length %s. Bytes: %s",
            contentType, byteArrayView.getCount(), ByteHelper.convertByteArrayToString(byteArrayView.getArray(), byteArrayView.getOffset(), byteArrayView.getCount())
        );

        if (blockMessages) {
            args.serializationStream.put(sendTempStream);
        } else {
            prepareDataBeforeSend(sendTempStream, args.serializationStream);
        }
        sendTempStream.clear();

        TransmissionFrame.serializeToStream(headerStream, args.serializationStream.remaining());
        TraceLog.trace(channelId + "Async send " + sequenceNo);
        // Checked again because close() may have run while the message was being serialized.
        if (!isClosed) {
            nioClient.sendAsync(args);
        }
    }
}
