/*
 * Drives non-blocking TCP sockets from a single selector thread on behalf of caller threads. A
 * caller first calls registerChannel, then connectAsync, sendAsync and receiveAsync, which store
 * their SocketAsyncArgs in shared maps, each guarded by its own lock. These calls also queue
 * ChangeRequests and wake the selector. run() applies the queued changes, blocks in select, and
 * hands connect, read and write readiness to completeConnection, read and write. Deferred connect
 * and write listeners run on the selector thread, while read listeners and immediate connect
 * listeners run on the cached thread pool; shutDown stops the loop and the pool.
 */
package com.zennotor.util.nio

import android.util.Log
import javax.inject.Inject
import timber.log.Timber
import com.zennotor.util.Action1
import com.zennotor.util.threading.CriticalSection
import com.zennotor.util.threading.SyncObject
import com.zennotor.vcc.android.VccSystemException
import com.zennotor.vcc.android.events.niochannel.ChannelErrorEvent
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.CancelledKeyException
import java.nio.channels.ClosedChannelException
import java.nio.channels.SelectionKey
import java.nio.channels.Selector
import java.nio.channels.SocketChannel
import java.nio.channels.spi.SelectorProvider
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit

/**
 * Simple non-blocking client channel implementation with async api. User threads can call connectAsync, sendAsync, receiveAsync methods.
 */
class NioClient @Inject
constructor(private val interactionEventAggregator: IInteractionEventAggregator,
            threadFactory: ThreadFactory) : Runnable {

    // Registration and interest-op changes from other threads; run() applies them in order at the
    // top of each loop pass and then clears the list.
    private val pendingChanges = LinkedList<ChangeRequest>()
    // Maps each socket to the id given in registerChannel; the id is used in log and exception
    // messages.
    private val channelIds = HashMap<SocketChannel, String>()
    // Per-socket FIFO of outgoing buffers, guarded by its own monitor; write() drains from the
    // head and leaves a partly written entry at the front.
    private val dataToSend = HashMap<SocketChannel, MutableList<SocketAsyncArgs>>()
    // At most one outstanding read per socket: receiveAsync rejects a second one, and read()
    // removes the entry before filling it.
    private val pendingReads = HashMap<SocketChannel, SocketAsyncArgs>()

    private val completionHandlesSyncObject = SyncObject("completionHandlesSyncObject")

    // Connect handlers deferred until the selector reports OP_CONNECT; guarded through
    // CriticalSection on completionHandlesSyncObject rather than by the map's own monitor.
    private val completionHandles = HashMap<SocketChannel, SocketAsyncArgs>()

    // Set by shutDown or by a fatal selector error; the loop checks it before each pass and again
    // right after select returns.
    @Volatile
    private var isFinishing: Boolean = false

    // Opened on first use, which may be a wakeup call from any thread rather than the selector
    // loop.
    private val selector: Selector by lazy {
        SelectorProvider.provider().openSelector()
    }

    // Built from the injected factory; runs connect attempts and read completion callbacks.
    private val threadPool: ExecutorService by lazy {
        Executors.newCachedThreadPool(threadFactory)
    }

    // Only queues the change; the caller must also wake the selector so that a blocked select()
    // returns and the change gets applied.
    private fun requestChange(request: ChangeRequest) {
        synchronized(pendingChanges) {
            pendingChanges.add(request)
        }
    }

    private fun getSocketForKey(key: SelectionKey): SocketChannel {
        return key.channel() as SocketChannel
    }

    // Runs on the selector thread when OP_CONNECT fires. It takes and removes the deferred handler
    // under the shared lock, then calls finishConnect and the listener outside the lock. When no
    // handler was stored, finishConnect and the listener are skipped.
    private fun completeConnection(key: SelectionKey) {
        val socketForKey = getSocketForKey(key)
        val channelId = channelIds[socketForKey]

        Timber.d("[NIO] CompleteConnection called for selection key on channel: %s", channelId)

        // Get the handle from the list
        var handle: SocketAsyncArgs? = null
        val section = CriticalSection(completionHandlesSyncObject)
        try {
            section.lock()
            if (completionHandles.containsKey(socketForKey)) {
                Timber.d("[NIO] CompleteConnection handler found for channel %s. Handling..", channelId)
                handle = completionHandles[socketForKey]
                completionHandles.remove(socketForKey)
            } else {
                Timber.w("[NIO] CompleteConnection called but no handler found! Channel: %s", channelId)
            }
        } catch (e : Exception) {
            Timber.e(e, "completeConnection error")
        } finally {
            section.unlock()
        }

        if (handle != null) {
            try {
                Timber.i("[NIO] Connection completed. calling finishConnect(). Channel %s", channelId)
                socketForKey.finishConnect()
            } catch (e: IOException) {
                // A failed finishConnect cancels the key and publishes a channel error; the
                // selector loop keeps running.
                key.cancel()
                handleChannelReadError(VccSystemException("[NIO] Error on socketchannel.finishconnect() for channel " + channelId + ".", e))
                return
            }

            Timber.i("[NIO] Connection completed on channel %s", channelId)
            handle.completedListener.completed(handle)
        }


        // Read interest is set even when no handler was found, so later incoming data reaches
        // read().
        key.interestOps(SelectionKey.OP_READ)
        selector.wakeup()
    }

    @Throws(IOException::class)
    private fun connectAsyncImpl(args: SocketAsyncArgs, hostname: String, port: Int) {
        val channelId = channelIds[args.socketChannel]
        val section = CriticalSection(completionHandlesSyncObject)

        var connectionCompletedImmediately = false

        try {
            section.lock()
            connectionCompletedImmediately = args.socketChannel.connect(InetSocketAddress(hostname, port))

            Timber.i("[NIO] Connect async called for channel %s", channelId)

            if (!connectionCompletedImmediately) {
                Timber.d("[NIO] deferring %s connection completion handler", channelId)
                completionHandles[args.socketChannel] = args
            }

            // Either we need to register or reregister the channel for connect operation, or for
            // read when the connection is already established.
            requestChange(ChangeRequest(args.socketChannel, ChangeRequest.Type.REGISTER, if (connectionCompletedImmediately) SelectionKey.OP_READ else SelectionKey.OP_CONNECT))

        } catch (e : Exception) {
            // An exception here is logged and published as a channel error: nothing is stored or
            // registered, the listener is not called, and the wakeup below still runs.
            Timber.e(e, "connectAsyncImpl error")
            handleChannelReadError(VccSystemException("[NIO] Error on connect for channel " + channelId + ".", e))
        } finally {
            section.unlock()
        }

        if (connectionCompletedImmediately) {
            Timber.i("[NIO] Connection completed immediately on channel %s", channelId)
            args.completedListener.completed(args)
        }

        selector.wakeup()
    }

    @Throws(IOException::class)
    private fun read(key: SelectionKey) {
        val socketForKey = getSocketForKey(key)
        val channelId = channelIds[socketForKey]
        var readArgs: SocketAsyncArgs
        synchronized(pendingReads) {
            readArgs = pendingReads[socketForKey] ?: return
            pendingReads.remove(socketForKey)
        }

        // A one-element array lets the callback report the byte count back to this method.
        val bytesRead = intArrayOf(0)

        // The serialization stream hands its internal buffer to the callback, and socket data is
        // read straight into it.
        readArgs.serializationStream.onInternalByteBufferForWriting(object : Action1<ByteBuffer> {
            override fun call(buffer: ByteBuffer) {
                try {
                    bytesRead[0] = socketForKey.read(buffer)
                } catch (ex: IOException) {
                    // The remote forcibly closed the connection.
                    key.cancel()

                    try {
                        socketForKey.close()
                    } catch (ex: IOException) {
                        val e = RuntimeException("[NIO] Couldn't close socket channel (channel: " + channelId + ").", ex)
                        handleChannelCloseError(e)
                        bytesRead[0] = -1
                        return
                    }

                    val e = VccSystemException("[NIO] Exception on reading from socket (channel: " + channelId + ").", ex)
                    handleChannelReadError(e)
                    bytesRead[0] = -1
                    return
                }

                TraceLog.trace("[NIO] read " + bytesRead[0] + " bytes on channel " + channelId)
            }
        }, 0)

        // When 0, there are no remaining bytes to read but the socket is still connected so that subsequent data may be received
        if (bytesRead[0] == 0) {
            synchronized(pendingReads) {
                pendingReads.put(socketForKey, readArgs)
            }
            return
        }

        // When -1, the remote endpoint has closed the connection
        if (bytesRead[0] == -1) {
            TraceLog.trace(Log.ERROR, "[NIO] bytesRead=-1. Closing socket for channel %s", channelId!!)

            // After closing, execution falls through so the listener is still told about the end
            // of stream.
            getSocketForKey(key).close()
            key.cancel()
        }

        // Reached for both a positive count and -1. The listener runs on the pool, so it does not
        // block the selector thread.
        threadPool.execute { readArgs.completedListener.completed(readArgs) }
    }

    private fun handleChannelReadError(ex: VccSystemException) {
        // Error events go out through the interaction event aggregator, tagged with the kind of
        // failure.
        interactionEventAggregator.publish(ChannelErrorEvent(ex, ChannelErrorEvent.ChannelErrorType.READ))
    }

    private fun handleChannelCloseError(ex: RuntimeException) {
        interactionEventAggregator.publish(ChannelErrorEvent(ex, ChannelErrorEvent.ChannelErrorType.CLOSE))
    }

    @Throws(IOException::class)
    private fun write(key: SelectionKey) {
        val socketForKey = getSocketForKey(key)
        val channelId = channelIds[socketForKey]
        if (!socketForKey.isConnected) {
            Timber.d("[NIO] tried to write but not yet connected. Channel %s", channelId)
            return
        }

        val responseHandlers = ArrayList<SocketAsyncArgs>(2)

        synchronized(dataToSend) {
            // The queue exists whenever OP_WRITE was requested, because sendAsync creates it
            // before queuing the interest change.
            val queue = dataToSend[socketForKey]

            // Write until there's not more data ...
            while (!queue!!.isEmpty()) {
                val writeArgs = queue[0]

                writeArgs.serializationStream.onInternalByteBufferForReading(object : Action1<ByteBuffer> {
                    override fun call(buffer: ByteBuffer) {
                        val dataTransferred: Int
                        try {
                            dataTransferred = socketForKey.write(buffer)
                            TraceLog.trace("[NIO] written " + dataTransferred + " bytes on channel " + channelId)
                        } catch (e: IOException) {
                            // A failed write cancels the key, closes the socket and publishes a
                            // channel error, and the loop in run() keeps running.
                            handleChannelReadError(VccSystemException("[NIO] Exception on writing to socket (channel: " + channelId + ").", e))
                            key.cancel()
                            try {
                                socketForKey.close()
                            } catch (ex: IOException) {
                                Timber.w("[NIO] Couldn't close socket channel %s. %s", channelId, ex)
                            }
                            return
                        }

                        TraceLog.trace("[NIO] written " + dataTransferred + "  bytes to socket on channel " + channelId)
                    }
                }, writeArgs.serializationStream.remaining())


                // The write completes as soon as there's no more data to write to the buffer. It does not necessarily mean the data has been received by a remote host.
                if (writeArgs.serializationStream.remaining() > 0) {
                    // The partly written entry stays at the head and OP_WRITE stays set, so the
                    // next writable event resumes it.
                    break
                }

                queue.removeAt(0)
                TraceLog.trace("[NIO] write completed. Adding handler to completed list")
                responseHandlers.add(writeArgs)
            }

            if (queue.isEmpty()) {
                TraceLog.trace("[NIO] Nothing else to write. Unselecting OP_WRITE. Channel %s", channelId!!)
                // The interest set goes back to read-only once every queued entry is fully
                // written.
                key.interestOps(SelectionKey.OP_READ)
            }
        }

        // call handlers
        for (handler in responseHandlers) {
            handler.completedListener.completed(handler)
        }
    }

    // Returns at once and the connect runs on the pool. An IOException is rethrown inside the pool
    // task, so the caller never sees it.
    fun connectAsync(args: SocketAsyncArgs, hostname: String, port: Int) {
        Timber.d("[NIO] connectAsync for channel %s", channelIds[args.socketChannel])

        threadPool.execute {
            try {
                connectAsyncImpl(args, hostname, port)
            } catch (e: IOException) {
                throw VccSystemException("Error occured during a tcp connection.", e)
            }
        }
    }

    fun receiveAsync(args: SocketAsyncArgs) {
        // Only one read may be pending per socket; a second call before read() takes the first one
        // throws.
        synchronized(pendingReads) {
            if (pendingReads.containsKey(args.socketChannel)) {
                throw VccSystemException("[NIO] Another read is pending at the moment")
            }

            pendingReads.put(args.socketChannel, args)
        }

        // Wakes the loop so it selects again; the read itself happens only when the selector
        // reports the socket readable.
        selector.wakeup()
    }

    /**
     * Registers socket channel for async operations performed via this instance of nio client.
     */
    @Throws(IOException::class)
    fun registerChannel(hostname: String, port: Int, channelId: String): SocketChannel {
        // Opens the socket in non-blocking mode and records its id but does not touch the
        // selector; registration comes from connectAsync's REGISTER request. The receive buffer is
        // 1024 * 1024 = 1,048,576 bytes, the send buffer is 1024 * 5 = 5,120 bytes, and Nagle's
        // algorithm is disabled.
        val socketChannel = SocketChannel.open()
        socketChannel.configureBlocking(false)

        val socket = socketChannel.socket()

        socket.receiveBufferSize = 1024 * 1024

        socket.sendBufferSize = 1024 * 5

        socket.tcpNoDelay = true

        Timber.i("[NIO] Registering tcp channel %s", channelId)
        channelIds.put(socketChannel, channelId)

        return socketChannel
    }


    /**
     * Selector loop.
     */
    override fun run() {
        Timber.i("[NIO] running selector loop")
        while (!isFinishing) {
            try {

                // Process any pending changes:
                synchronized(pendingChanges) {
                    // The name refers to the same list, not a copy, so the clear below empties the
                    // shared queue while its monitor is still held.
                    val changes = pendingChanges

                    for (change in changes) {

                        when (change.type) {

                            ChangeRequest.Type.CHANGE_OPS -> {
                                TraceLog.trace("[NIO] ChangeRequest:ChangeOps for channel " + channelIds[change.socketChannel] + " . Request ops: " + change.interestOps)

                                val key = change.socketChannel.keyFor(selector)

                                // the channel may already be removed from the selector, or its key
                                // cancelled by a failed read or write before the next select
                                if (key == null || !key.isValid) {
                                    Timber.d("[NIO] Socket channel (%s) is no longer registered with the selector", channelIds[change.socketChannel])
                                    continue
                                }

                                key.interestOps(change.interestOps)
                            }

                            ChangeRequest.Type.REGISTER -> {
                                Timber.d("[NIO] ChangeRequest:Register for channel %s", channelIds[change.socketChannel])
                                // Registering an already registered channel replaces its interest
                                // set, so connectAsyncImpl can request REGISTER each time without
                                // duplicating keys.
                                change.socketChannel.register(selector, change.interestOps)
                            }

                            else -> throw VccSystemException("[NIO] not supported rqeuest type: " + change.type)
                        }
                    }
                    changes.clear()
                }

                // Wait for an event one of the registered channels
                selector.select()

                if (isFinishing) {
                    // Skips dispatch after a shutDown wakeup; the while condition then ends the
                    // loop.
                    continue
                }

                val selectedKeys = selector.selectedKeys().iterator()
                while (selectedKeys.hasNext()) {
                    val key = selectedKeys.next()
                    // The selector never clears its selected-key set itself, so each key is
                    // removed here to avoid handling it again on the next pass.
                    selectedKeys.remove()

                    if (!key.isValid) {
                        Timber.e("[NIO] key invalid")
                        continue
                    }

                    // Check what event is available and deal with it
                    if (key.isConnectable) {
                        Timber.d("[NIO] isConnectable key selected. Completing connection")
                        completeConnection(key)

                    } else if (key.isReadable) {
                        read(key)

                    } else if (key.isWritable) {
                        write(key)
                    }
                }

            } catch (ex: ClosedChannelException) {
                // Channel and I/O failures end the loop by setting the flag and throwing out of
                // run(). A cancelled key is only logged, and the loop continues.
                isFinishing = true
                closeSelector()
                throw VccSystemException("[NIO] Closed channel exception:", ex)
            } catch (ex: IOException) {
                isFinishing = true
                closeSelector()
                throw VccSystemException("[NIO] IOException", ex)
            } catch (ex : CancelledKeyException) {
                Timber.w("[NIO] Cancelled key exception during selecting. %s", ex)
            }

        }

        Timber.i("Finishing the nioclient selector thread")
        closeSelector()
    }

    private fun closeSelector() {
        try {
            for (key in selector.keys()) {
                key.channel().close()
            }
            selector.close()
        } catch (e: IOException) {
            Timber.w("[NIO] Error closing selector. %s", e)
        }
    }

    fun sendAsync(args: SocketAsyncArgs) {
        // Creates the socket's queue on first use and appends to it. The interest change replaces
        // the key's ops with OP_WRITE alone; write() sets OP_READ back once the queue empties.
        val channelId = channelIds[args.socketChannel]

        TraceLog.trace("[NIO] [" + channelId + "] send async request. packet size: " + args.serializationStream.remaining())

        synchronized(dataToSend) {
            if (!dataToSend.containsKey(args.socketChannel)) {
                dataToSend.put(args.socketChannel, LinkedList<SocketAsyncArgs>())
            }

            dataToSend[args.socketChannel]?.add(args)
        }

        // Reregister the channel for write operation if neccessary
        requestChange(ChangeRequest(args.socketChannel, ChangeRequest.Type.CHANGE_OPS, SelectionKey.OP_WRITE))
        selector.wakeup()
    }

    // Sets the flag and wakes the selector so the loop exits after its current pass. It then stops
    // the pool and waits at most 3000 ms for running tasks, logging a warning on timeout or
    // interruption.
    fun shutDown() {
        Timber.d("Shutting down NIO")
        isFinishing = true
        selector.wakeup()

        threadPool.shutdown()

        try {
            val terminated = threadPool.awaitTermination(3000, TimeUnit.MILLISECONDS)
            if (!terminated) {
                Timber.w("NIO threadpool did not terminate in a specified time")
            }
        } catch (ex: InterruptedException) {
            Timber.w("Error during nio threadpool termination. %s", ex)
        }

        Timber.d("NIO down")
    }
}
