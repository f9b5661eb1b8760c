package com.zennotor.util.serializationstream;

public interface ByteSerializable {
    int serialize(WritableStream stream);
}
