/*
 * Drives non-blocking TCP sockets from a single selector thread that runs run(), while connect,
 * send and receive requests arrive from other threads. Callers create a channel with
 * registerChannel, start connectAsync, then queue sends and one receive at a time. Each request
 * carries a SocketAsyncArgs whose completedListener is called when the operation finishes.
 * Requests never touch the selector directly: they add interest-op changes to pendingChanges and
 * wake the selector, and the loop applies them before its next select. Each shared map is guarded
 * by its own lock, and shutDown stops the loop through isFinishing and a wakeup.
 */
package com.zennotor.util.nio;

import javax.inject.Inject;
import timber.log.Timber;
import com.zennotor.util.Action1;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.events.niochannel.ChannelErrorEvent;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

@Deprecated
public class NioClientOld implements Runnable {
    /**
     * Receives ChannelErrorEvent notifications for read and close failures;
     * NioClientOld_MembersInjector sets it, so it is null until injection has run.
     */
    @Inject
    public IInteractionEventAggregator interactionEventAggregator;
    /**
     * Checked by the selector loop before each pass and after each select; once true the loop
     * returns. The loop also sets it when it fails with an I/O error.
     */
    private volatile boolean isFinishing;
    /**
     * Register and change-ops requests queued by other threads; guarded by its own monitor, and
     * drained and cleared only by the selector thread in run().
     */
    private List<ChangeRequest> pendingChanges = new LinkedList();
    /**
     * Readable channel names filled by registerChannel and used only in log messages.
     */
    private Map<SocketChannel, String> channelIds = new HashMap();
    /**
     * Per-channel FIFO of outgoing packets; the head stays queued until its stream is fully
     * written. Guarded by its own monitor.
     */
    private final Map<SocketChannel, List<SocketAsyncArgs>> dataToSend = new HashMap();
    /**
     * At most one outstanding receive per channel: receiveAsync rejects a second one, and read
     * removes the entry before filling it.
     */
    private Map<SocketChannel, SocketAsyncArgs> pendingReads = new HashMap();
    private SyncObject completionHandlesSyncObject = new SyncObject("completionHandlesSyncObject");
    /**
     * Connect handlers waiting for finishConnect, keyed by channel; accessed only while a
     * CriticalSection on completionHandlesSyncObject is held.
     */
    private Map<SocketChannel, SocketAsyncArgs> completionHandles = new HashMap();
    /**
     * Opened at construction, which is why the constructor declares IOException.
     */
    private final Selector selector = SelectorProvider.provider().openSelector();
    /**
     * Runs connect attempts and read completion callbacks off the selector thread; its threads
     * come from the supplied ThreadFactory.
     */
    private final ExecutorService threadPool;

    public NioClientOld(ThreadFactory threadFactory) throws IOException {
        this.threadPool = Executors.newCachedThreadPool(threadFactory);
    }

    private void closeChannel(SocketChannel socketChannel, String channelName) {
        try {
            socketChannel.close();
        } catch (IOException e) {
            Timber.w("[NIO] Couldn't close socket channel %s. %s", channelName, e);
        }
    }

    private void closeSelector() {
        try {
            this.selector.close();
        } catch (IOException e) {
            Timber.w("[NIO] Error closing selector. %s", e);
        }
    }

    /**
     * Runs on the selector thread when a key becomes connectable. The handler is taken out of
     * completionHandles under the lock, and finishConnect and the listener run after the lock is
     * released. If finishConnect fails, the key is cancelled, the channel is closed and a channel
     * error is published; the listener is not called.
     */
    private void completeConnection(SelectionKey key) {
        SocketChannel socketChannel = getSocketForKey(key);
        String channelName = this.channelIds.get(socketChannel);
        Timber.d("[NIO] CompleteConnection called for selection key on channel: %s", channelName);
        SocketAsyncArgs args = null;
        CriticalSection handlesCs = new CriticalSection(this.completionHandlesSyncObject);
        try {
            handlesCs.lock();
            if (this.completionHandles.containsKey(socketChannel)) {
                Timber.d("[NIO] CompleteConnection handler found for channel %s. Handling..", channelName);
                args = this.completionHandles.get(socketChannel);
                this.completionHandles.remove(socketChannel);
            } else {
                Timber.w("[NIO] CompleteConnection called but no handler found! Channel: %s", channelName);
            }
        } catch (Exception e) {
            Timber.e(e, "completeConnection error");
        } finally {
            handlesCs.unlock();
        }
        // args is null when connect succeeded at once in connectAsyncImpl, whose listener was
        // already called there; in that case only the switch to read interest below happens.
        if (args != null) {
            try {
                Timber.i("[NIO] Connection completed. calling finishConnect(). Channel %s", channelName);
                socketChannel.finishConnect();
            } catch (IOException e2) {
                key.cancel();
                Timber.e(e2, "[NIO] Error on socketchannel.finishconnect() for channel %s.", channelName);
                closeChannel(socketChannel, channelName);
                handleChannelReadError(new VccSystemException("[NIO] Error on socketchannel.finishconnect() for channel " + channelName + ".", e2));
                return;
            }
            Timber.i("[NIO] Connection completed on channel %s", channelName);
            args.completedListener.completed(args);
        }
        // switch to OP_READ
        key.interestOps(1);
        // Because this runs on the selector thread itself, the wakeup makes the next select()
        // return at once and gives the loop one more pass.
        this.selector.wakeup();
    }

    /**
     * Runs on a pool thread. The lock covers both connect and storing the handler, so
     * completeConnection, which takes the same lock, never sees a half-updated map. Registration
     * for OP_CONNECT is queued for the selector thread even when connect succeeds at once;
     * completeConnection then finds no handler, logs a warning and only switches to read interest.
     * Exceptions inside the lock are logged, not rethrown, and the final wakeup lets the loop
     * apply the queued registration.
     */
    private void connectAsyncImpl(SocketAsyncArgs socketAsyncArgs, String ip, int port) throws IOException {
        String channelName = this.channelIds.get(socketAsyncArgs.socketChannel);
        CriticalSection handlesCs = new CriticalSection(this.completionHandlesSyncObject);
        boolean connected = false;
        try {
            handlesCs.lock();
            // On a non-blocking channel, connect returns true only if the connection was made at
            // once; otherwise finishConnect must complete it later.
            connected = socketAsyncArgs.socketChannel.connect(new InetSocketAddress(ip, port));
            Timber.i("[NIO] Connect async called for channel %s", channelName);
            if (!connected) {
                Timber.d("[NIO] deferring %s connection completion handler", channelName);
                this.completionHandles.put(socketAsyncArgs.socketChannel, socketAsyncArgs);
            }
            // register the channel for OP_CONNECT
            requestChange(new ChangeRequest(socketAsyncArgs.socketChannel, ChangeRequest.Type.REGISTER, 8));
        } catch (Exception e) {
            Timber.e(e, "connectAsyncImpl error");
            closeChannel(socketAsyncArgs.socketChannel, channelName);
            handleChannelReadError(new VccSystemException("[NIO] Error on connect for channel " + channelName + ".", e));
        } finally {
            handlesCs.unlock();
        }
        // The listener for an immediate connection runs here on the pool thread, after the lock
        // has been released.
        if (connected) {
            Timber.i("[NIO] Connection completed immediately on channel %s", channelName);
            socketAsyncArgs.completedListener.completed(socketAsyncArgs);
        }
        this.selector.wakeup();
    }

    /**
     * Casts the key's channel to SocketChannel; a null result is only logged, with the key's
     * interest ops, and is returned as is.
     */
    private SocketChannel getSocketForKey(SelectionKey key) {
        SocketChannel socketChannel = (SocketChannel) key.channel();
        if (socketChannel == null) {
            Timber.e("[NIO] getSocketForKey failed. Keys interest ops: %s", Integer.valueOf(key.interestOps()));
        }
        return socketChannel;
    }

    /**
     * Failures to close a channel after a read error are published with type CLOSE.
     */
    private void handleChannelCloseError(RuntimeException closeException) {
        this.interactionEventAggregator.publish(new ChannelErrorEvent(closeException, ChannelErrorEvent.ChannelErrorType.CLOSE));
    }

    /**
     * Read failures are published with type READ before the exception is thrown from the read
     * callback.
     */
    private void handleChannelReadError(VccSystemException channelException) {
        this.interactionEventAggregator.publish(new ChannelErrorEvent(channelException, ChannelErrorEvent.ChannelErrorType.READ));
    }

    /**
     * Selector-thread handler for OP_READ. It does nothing unless receiveAsync registered a
     * pending read, and it removes that entry first, so each receiveAsync yields exactly one read.
     * Data goes straight into the stream's internal buffer. The listener then runs on the pool, so
     * its work never holds up the selector thread.
     */
    private void read(SelectionKey key) throws IOException {
        final SocketChannel socketChannel = getSocketForKey(key);
        final SelectionKey selectionKey = key;
        final String channelName = this.channelIds.get(socketChannel);
        final SocketAsyncArgs args;
        synchronized (this.pendingReads) {
            args = this.pendingReads.get(socketChannel);
            // With no outstanding receive the bytes stay in the socket; read interest is still
            // set, so the selector keeps reporting the key as readable.
            if (args == null) {
                return;
            }
            this.pendingReads.remove(socketChannel);
        }
        // A one-element array lets the anonymous callback pass the byte count back, since it can
        // only capture effectively final locals.
        final int[] bytesRead = new int[1];
        args.serializationStream.onInternalByteBufferForWriting(new Action1<ByteBuffer>() {
            public void call(ByteBuffer dst) {
                try {
                    bytesRead[0] = socketChannel.read(dst);
                } catch (IOException e) {
                    selectionKey.cancel();
                    try {
                        socketChannel.close();
                        VccSystemException ex = new VccSystemException("[NIO] Exception on reading from socket (channel: " + channelName + ").", e);
                        NioClientOld.this.handleChannelReadError(ex);
                        throw ex;
                    } catch (IOException ex2) {
                        RuntimeException ex3 = new RuntimeException("[NIO] Couldn't close socket channel (channel: " + channelName + ").", ex2);
                        NioClientOld.this.handleChannelCloseError(ex3);
                        throw ex3;
                    }
                }
                TraceLog.trace("[NIO] read %s bytes on channel %s", Integer.valueOf(bytesRead[0]), channelName);
            }
        }, 0);
        int numRead = bytesRead[0];
        // Zero bytes puts the entry back into pendingReads and returns without calling the
        // listener.
        if (numRead == 0) {
            synchronized (this.pendingReads) {
                this.pendingReads.put(socketChannel, args);
            }
            return;
        }
        // -1 means end of stream: the channel is closed and the key cancelled, but the listener
        // below is still called.
        if (numRead == -1) {
            TraceLog.trace(6, "[NIO] bytesRead=-1. Closing socket for channel %s", channelName);
            getSocketForKey(key).close();
            key.cancel();
        }
        this.threadPool.execute(new Runnable() {
            public void run() {
                args.completedListener.completed(args);
            }
        });
    }

    /**
     * Only queues the request; the caller must wake the selector so the loop applies it before
     * blocking in select again.
     */
    private void requestChange(ChangeRequest request) {
        synchronized (this.pendingChanges) {
            this.pendingChanges.add(request);
        }
    }

    /**
     * Selector-thread handler for OP_WRITE. It writes queued packets in order while holding the
     * dataToSend lock and stops at the first packet the socket could not take completely. That
     * packet stays at the head and is resumed on the next writable event. Listeners of finished
     * packets are called only after the lock is released.
     */
    private void write(SelectionKey key) throws IOException {
        final SocketChannel socketChannel = getSocketForKey(key);
        final String channelName = this.channelIds.get(socketChannel);
        if (socketChannel.isConnected()) {
            List<SocketAsyncArgs> completedArgs = new ArrayList(2);
            SocketAsyncArgs args;
            synchronized (this.dataToSend) {
                List<SocketAsyncArgs> queue = this.dataToSend.get(socketChannel);
                // Example: with three packets queued and the second only half written, the first
                // is removed and completed, the loop breaks on the second, and the third keeps
                // waiting.
                while (!queue.isEmpty()) {
                    args = queue.get(0);
                    args.serializationStream.onInternalByteBufferForReading(new Action1<ByteBuffer>() {
                        public void call(ByteBuffer src) {
                            int bytesWritten;
                            try {
                                bytesWritten = socketChannel.write(src);
                                TraceLog.trace("[NIO] written %s bytes on channel %s", Integer.valueOf(bytesWritten), channelName);
                            } catch (IOException e) {
                                // Wrapped in a plain RuntimeException, which run() does not catch,
                                // so a write failure ends the selector loop.
                                throw new RuntimeException(e);
                            }
                            TraceLog.trace("[NIO] written %s  bytes to socket on channel %s", Integer.valueOf(bytesWritten), channelName);
                        }
                    }, args.serializationStream.remaining());
                    // Partial write: the packet stays at the head and write interest stays set.
                    if (args.serializationStream.remaining() > 0) {
                        break;
                    }
                    queue.remove(0);
                    TraceLog.trace("[NIO] write completed. Adding handler to completed list");
                    completedArgs.add(args);
                }
                // Once the queue is drained, interest goes back to read only; sendAsync had
                // replaced it with write only.
                if (queue.isEmpty()) {
                    TraceLog.trace("[NIO] Nothing else to write. Unselecting OP_WRITE. Channel %s", channelName);
                    key.interestOps(1);
                }
            }
            for (SocketAsyncArgs args2 : completedArgs) {
                args2.completedListener.completed(args2);
            }
            return;
        }
        Timber.d("[NIO] tried to write but not yet connected. Channel %s", channelName);
    }

    /**
     * Returns at once. The connect itself runs on a pool thread, and an IOException there is
     * thrown as VccSystemException on that thread, not to the caller.
     */
    public void connectAsync(final SocketAsyncArgs args, final String ip, final int port) {
        Timber.d("[NIO] connectAsync for channel %s", this.channelIds.get(args.socketChannel));
        this.threadPool.execute(new Runnable() {
            public void run() {
                try {
                    NioClientOld.this.connectAsyncImpl(args, ip, port);
                } catch (IOException e) {
                    throw new VccSystemException("Error occured during a tcp connection.", e);
                }
            }
        });
    }

    /**
     * Allows one outstanding receive per channel; a second call before read consumes the first
     * throws. The wakeup gives the selector loop a new pass.
     */
    public void receiveAsync(SocketAsyncArgs args) {
        synchronized (this.pendingReads) {
            if (this.pendingReads.containsKey(args.socketChannel)) {
                throw new VccSystemException("[NIO] Another read is pending at the moment");
            }
            this.pendingReads.put(args.socketChannel, args);
        }
        this.selector.wakeup();
    }

    /**
     * Creates a non-blocking channel with a 1 MiB (1048576-byte) receive buffer, a 5120-byte send
     * buffer and Nagle's algorithm disabled, and records its name. It is not registered with the
     * selector yet; connectAsync queues that registration.
     */
    public SocketChannel registerChannel(String ip, int port, String name) throws IOException {
        SocketChannel socketChannel = SocketChannel.open();
        socketChannel.configureBlocking(false);
        Socket socket = socketChannel.socket();
        socket.setReceiveBufferSize(1048576);
        socket.setSendBufferSize(5120);
        socket.setTcpNoDelay(true);
        Timber.i("[NIO] Registering tcp channel %s", name);
        this.channelIds.put(socketChannel, name);
        return socketChannel;
    }

    /**
     * Selector loop, meant to run on one dedicated thread. Each pass first applies queued
     * ChangeRequests here, so that registration and interest changes never contend with a blocked
     * select() from another thread. It then blocks in select until a channel is ready or wakeup is
     * called.
     */
    public void run() {
        Timber.i("[NIO] running selector loop");
        while (true) {
            if (!this.isFinishing) {
                try {
                    SelectionKey key;
                    synchronized (this.pendingChanges) {
                        for (ChangeRequest change : this.pendingChanges) {
                            // REGISTER registers the channel with the given interest ops, CHANGE_OPS
                            // replaces the ops of an existing key, and any other type throws.
                            switch (change.type) {
                                case REGISTER:
                                    Timber.d("[NIO] ChangeRequest:Register for channel %s", this.channelIds.get(change.socketChannel));
                                    change.socketChannel.register(this.selector, change.interestOps);
                                    break;
                                case CHANGE_OPS:
                                    TraceLog.trace("[NIO] ChangeRequest:ChangeOps for channel %s . Request ops: %s", this.channelIds.get(change.socketChannel), Integer.valueOf(change.interestOps));
                                    key = change.socketChannel.keyFor(this.selector);
                                    if (key != null) {
                                        key.interestOps(change.interestOps);
                                        break;
                                    } else {
                                        Timber.d("[NIO] Socket channel (%s) is no longer registered with the selector", this.channelIds.get(change.socketChannel));
                                        break;
                                    }
                                default:
                                    throw new VccSystemException("[NIO] not supported rqeuest type: " + change.type);
                            }
                        }
                        this.pendingChanges.clear();
                    }
                    this.selector.select();
                    // Checked again so that the wakeup from shutDown ends the loop without
                    // processing keys.
                    if (!this.isFinishing) {
                        Iterator<SelectionKey> selectedKeys = this.selector.selectedKeys().iterator();
                        while (selectedKeys.hasNext()) {
                            key = selectedKeys.next();
                            // The selector never removes keys from the selected set itself, so
                            // without this the same key would be reported again.
                            selectedKeys.remove();
                            if (!key.isValid()) {
                                Timber.e("[NIO] key invalid");
                            } else if (key.isConnectable()) {
                                Timber.d("[NIO] isConnectable key selected. Completing connection");
                                completeConnection(key);
                            } else if (key.isReadable()) {
                                read(key);
                            } else if (key.isWritable()) {
                                write(key);
                            }
                        }
                    } else {
                        continue;
                    }
                } catch (ClosedChannelException e) {
                    // Channel or selector I/O failures stop the loop for good: isFinishing is set
                    // and the exception escapes run().
                    this.isFinishing = true;
                    closeSelector();
                    throw new VccSystemException("[NIO] Closed channel exception:", e);
                } catch (IOException e2) {
                    this.isFinishing = true;
                    closeSelector();
                    throw new VccSystemException("[NIO] IOException", e2);
                } catch (CancelledKeyException cancelledKeyException) {
                    // A key cancelled while keys were being processed is only logged, and the loop
                    // continues.
                    Timber.w("[NIO] Cancelled key exception during selecting. %s", cancelledKeyException);
                }
            } else {
                Timber.i("Finishing the nioclient selector thread");
                closeSelector();
                return;
            }
        }
    }

    /**
     * Appends the packet to its channel's queue, creating the queue on first use, then asks the
     * selector thread to set write interest. Because the interest set is replaced with write only,
     * reads on this channel pause until write has drained the queue.
     */
    public void sendAsync(SocketAsyncArgs args) {
        TraceLog.trace("[NIO] [%s] send async request. packet size: %s", this.channelIds.get(args.socketChannel), Integer.valueOf(args.serializationStream.remaining()));
        synchronized (this.dataToSend) {
            if (!this.dataToSend.containsKey(args.socketChannel)) {
                this.dataToSend.put(args.socketChannel, new LinkedList());
            }
            this.dataToSend.get(args.socketChannel).add(args);
        }
        // change the channel's interest ops to OP_WRITE
        requestChange(new ChangeRequest(args.socketChannel, ChangeRequest.Type.CHANGE_OPS, 4));
        this.selector.wakeup();
    }

    /**
     * Sets the flag and wakes the selector so run() returns, then shuts down the pool and waits up
     * to 3000 ms for running callbacks; a timeout or an interrupt is only logged.
     */
    public void shutDown() {
        Timber.d("Shutting down NIO");
        this.isFinishing = true;
        this.selector.wakeup();
        this.threadPool.shutdown();
        try {
            if (!this.threadPool.awaitTermination(3000, TimeUnit.MILLISECONDS)) {
                Timber.w("NIO threadpool did not terminate in a specified time");
            }
        } catch (InterruptedException e) {
            Timber.w("Error during nio threadpool termination. %s", e);
        }
        Timber.d("NIO down");
    }
}
