package com.zennotor.util.nio;

import com.zennotor.util.serializationstream.SerializationStream;

import java.nio.channels.SocketChannel;

/** One asynchronous socket operation: its channel, its data and whom to tell when it is done. */
public class SocketAsyncArgs {
    public SocketChannel socketChannel;
    public SerializationStream serializationStream;
    public ICompletedListener completedListener;
    /** What the caller hands along to its completion (a send's sequence number, a connect's initial frame). */
    public Object userToken;

    public SocketAsyncArgs(SocketChannel socketChannel, SerializationStream serializationStream, ICompletedListener completedListener) {
        this.socketChannel = socketChannel;
        this.serializationStream = serializationStream;
        this.completedListener = completedListener;
    }

    public SocketAsyncArgs(SocketChannel socketChannel, SerializationStream serializationStream, ICompletedListener completedListener, Object userToken) {
        this(socketChannel, serializationStream, completedListener);
        this.userToken = userToken;
    }
}
