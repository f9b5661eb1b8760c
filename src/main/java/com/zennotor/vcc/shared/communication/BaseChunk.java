package com.zennotor.vcc.shared.communication;

import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;

/**
 * One part, numbered chunkNo of chunkCount, of a frame that the sender may split over several
 * packets (TransportVideoFrame); its payload is a byte array or a slice of a received stream.
 * DechunkController puts the parts of a chunked frame together again through ChunkedFrame.
 */
public class BaseChunk {
    private final int chunkNo;
    private final int chunkCount;
    private final byte[] data;
    private final ReadableStream dataBuffer;

    public BaseChunk(int chunkNo, int chunkCount, byte[] data) {
        this.chunkNo = chunkNo;
        this.chunkCount = chunkCount;
        this.data = data;
        this.dataBuffer = null;
    }

    public BaseChunk(int chunkNo, int chunkCount, ReadableStream dataBuffer) {
        this.chunkNo = chunkNo;
        this.chunkCount = chunkCount;
        this.data = null;
        this.dataBuffer = dataBuffer;
    }

    /** A frame sent whole comes as its only chunk. */
    public boolean isChunked() {
        return chunkCount > 1;
    }

    int getChunkNo() {
        return chunkNo;
    }

    int getChunkCount() {
        return chunkCount;
    }

    /** Appends this chunk's payload to the frame being put together. */
    void writePayloadTo(WritableStream target) {
        if (dataBuffer != null) {
            target.put(dataBuffer.slice());
        } else if (data != null) {
            target.put(data, 0, data.length);
        }
    }
}
