package com.zennotor.vcc.shared.communication;

import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.vcc.shared.media.MediaSample;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

/**
 * A video frame that arrives in chunkCount parts under one sequence number (DechunkController keeps
 * one per frame in progress). Parts may come in any order; once all are in, ToMediaSample writes
 * them in chunk order into the pooled buffer and hands the whole frame on as one MediaSample.
 * Frames sort by sequence number, so ready frames are delivered in the order they were sent.
 * Written from DechunkController, its caller.
 */
class ChunkedFrame implements Comparable<ChunkedFrame> {
    final int seqNo;
    private final long timeStamp;
    private final BaseChunk[] parts;
    private int partsReceived;
    private final SerializationStream serializationBuffer;

    ChunkedFrame(int chunkCount, int seqNo, long timeStamp, SerializationStream serializationBuffer) {
        this.seqNo = seqNo;
        this.timeStamp = timeStamp;
        this.parts = new BaseChunk[chunkCount];
        this.serializationBuffer = serializationBuffer;
    }

    /** A part outside the frame's count, or one already received, changes nothing. */
    void AddPart(BaseChunk part) {
        int chunkNo = part.getChunkNo();
        if (chunkNo < 0 || chunkNo >= parts.length || parts[chunkNo] != null) {
            return;
        }
        parts[chunkNo] = part;
        partsReceived++;
    }

    boolean isComplete() {
        return partsReceived == parts.length;
    }

    /** Chunked frames come from the video and screen channels, whose samples are video frames. */
    MediaSample ToMediaSample() {
        serializationBuffer.clear();
        for (BaseChunk part : parts) {
            part.writePayloadTo(serializationBuffer);
        }
        return new MediaSample(timeStamp, serializationBuffer, TransmissionContentTypes.Video);
    }

    SerializationStream getSerializationBuffer() {
        return serializationBuffer;
    }

    @Override
    public int compareTo(ChunkedFrame other) {
        return Integer.compare(seqNo, other.seqNo);
    }
}
