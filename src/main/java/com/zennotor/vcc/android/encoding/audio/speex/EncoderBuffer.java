/*
 * Accumulates PCM samples in a fixed array for whole-frame encoding. put appends at the end,
 * getBufferLimit reports how many samples form complete frames, and the caller encodes from
 * getArray. advance then drops the consumed samples and moves the rest to the front.
 */
package com.zennotor.vcc.android.encoding.audio.speex;


import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.logging.TraceLog;

/**
 * Manages speex encoder buffer
 */
public class EncoderBuffer {
    private final int capacityShorts;

    private short[] buffer;
    private int bufferSizeShorts;

    public EncoderBuffer(int speexFrameSizeTimesTwo) {
        this.capacityShorts = speexFrameSizeTimesTwo;
        buffer = new short[capacityShorts];
        bufferSizeShorts = 0;
        TraceLog.trace("[Audio encoder buffer] Created encoder buffer. Capacity: %s", speexFrameSizeTimesTwo);
    }

    public void put(short[] data, int size) {
        TraceLog.trace("[Audio encoder buffer] Trying to put %s shorts", size);

        // Throws when the total would exceed capacity, so at most capacity shorts are ever held.
        // For example, with capacity 640 and 600 stored, a put of 41 is rejected.
        if (bufferSizeShorts + size > capacityShorts) {
            throw new VccSystemException("Buffer overflow");
        }

        for (int i = 0; i < size; i++) {
            buffer[bufferSizeShorts] = data[i];
            bufferSizeShorts++;
        }

        TraceLog.trace("[Audio encoder buffer] Putting %s  shorts. Size after: %s", size, bufferSizeShorts);
    }

    public short[] getArray() {
        return buffer;
    }

    public int getBufferLimit(int frameSize) {
        // Rounds the stored count down to a multiple of frameSize. For example, 700 stored with
        // frameSize 320 gives 700 - 60 = 640.
        return bufferSizeShorts - (bufferSizeShorts % frameSize);
    }

    public void advance(int size) {
        TraceLog.trace("[Audio encoder buffer] Trying to advance by: %s", size);

        if (size > bufferSizeShorts) {
            throw new VccSystemException("Invalid operation on buffer");
        }

        int bufferSizeAfterAdvance = bufferSizeShorts - size;

        TraceLog.trace("[Audio encoder buffer] Advancing buffer: %s shorts. Size after: %s", size, bufferSizeAfterAdvance);

        // Shifts the remaining samples left in place. Copying upward is correct because each
        // source index i + size is read before any write reaches it. For example, advancing 640
        // out of 700 leaves 60 samples at indices 0 to 59.
        for (int i = 0; i < bufferSizeAfterAdvance; i++) {
            buffer[i] = buffer[i + size];
        }

        bufferSizeShorts = bufferSizeAfterAdvance;
    }
}
