package com.zennotor.util.nio;

public interface ICompletedListener {
    void completed(SocketAsyncArgs socketAsyncArgs);
}
