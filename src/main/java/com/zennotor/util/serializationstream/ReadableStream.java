package com.zennotor.util.serializationstream;

import com.zennotor.util.Action1;

import java.nio.ByteBuffer;

/** The reading side of a SerializationStream. */
public interface ReadableStream {
    boolean any();

    void clear();

    byte[] getArray(int length);

    byte getByte();

    int getCountFromMarkedPosition(int markedPosition);

    float getFloat();

    int getInt();

    ByteArrayView getInternalArrayView();

    ByteBuffer getInternalBuffer();

    long getLong();

    byte[] getRemaining();

    short getShort();

    void getToArray(byte[] array, int offset, int length);

    void mark();

    void onInternalByteBufferForReading(Action1<ByteBuffer> function, int maxSize);

    ReadableStream readFromMarkedPosition(int position);

    int remaining();

    void reset();

    void skip(int offset);

    ReadableStream slice(int newRemaining);

    ReadableStream slice();
}
