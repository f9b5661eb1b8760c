package com.zennotor.util.nio;

import com.zennotor.util.serializationstream.ReadableStream;

public interface DataListener {
    void handle(ReadableStream buffer);
}
