package com.zennotor.util.nio;

import java.nio.channels.SocketChannel;

/** A change that NioClient's selector thread applies: register a channel, or change its interest set. */
public class ChangeRequest {
    public enum Type {
        REGISTER,
        CHANGE_OPS
    }

    public final SocketChannel socketChannel;
    public final Type type;
    public final int interestOps;

    public ChangeRequest(SocketChannel socketChannel, Type type, int interestOps) {
        this.socketChannel = socketChannel;
        this.type = type;
        this.interestOps = interestOps;
    }
}
