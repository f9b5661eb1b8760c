package com.zennotor.util.serializationstream;

import com.zennotor.util.Action1;

import java.nio.ByteBuffer;

/** The writing side of a SerializationStream. */
public interface WritableStream {
    void clear();

    void compact();

    int getCountFromMarkedPosition(int marketPosition);

    int getWritePosition();

    void mark();

    void onInternalByteBufferForWriting(Action1<ByteBuffer> function, int desiredBufferSize);

    void put(byte[] bytes, int offset, int length);

    void put(ReadableStream stream);

    void putBoolean(boolean value);

    void putByte(byte value);

    void putFloat(float value);

    void putInt(int value);

    void putLong(long value);

    WritableStream putPlaceHolder(int length);

    ReadableStream readFromMarkedPosition(int position);

    void putShort(short value);
}
