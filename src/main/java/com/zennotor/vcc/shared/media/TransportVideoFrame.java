/*
 * Holds one chunk of a video frame, numbered ChunkNo out of ChunkCount, with a payload held either
 * as a byte array or as a slice of a ReadableStream. createVideoFrameFromByteBuffer parses the two
 * header bytes from a stream and uses the rest as the payload.
 */
package com.zennotor.vcc.shared.media;

import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.vcc.shared.communication.BaseChunk;

public class TransportVideoFrame extends BaseChunk {
  public int ChunkNo;
  public int ChunkCount;
  public byte[] Data;
  public ReadableStream dataBuffer;

    public TransportVideoFrame(int chunkNo, int chunkCount, byte[] data) {
      super(chunkNo, chunkCount, data);
      Data = data;
      ChunkNo = chunkNo;
      ChunkCount = chunkCount;
  }

  public TransportVideoFrame(int chunkNo, int chunkCount, ReadableStream dataBuffer) {
      super(chunkNo, chunkCount, dataBuffer);
      // Each constructor sets only one of Data and dataBuffer and leaves the other null, so
      // toString reports dataLength=0 for frames built from a stream.
      this.dataBuffer = dataBuffer;
      ChunkNo = chunkNo;
      ChunkCount = chunkCount;
  }


    public static TransportVideoFrame createVideoFrameFromByteBuffer(ReadableStream data) {
        // The mask reads the byte as unsigned, in the range 0 to 255: a raw byte of -56 becomes
        // 200.
        int chunkNo = data.getByte() & 0xFF;
        int chunkCount = data.getByte() & 0xFF;

        return new TransportVideoFrame(chunkNo, chunkCount, data.slice());
    }

    @Override
    public String toString() {
        return "TransportVideoFrame{" +
                "ChunkNo=" + ChunkNo +
                ", ChunkCount=" + ChunkCount +
                "} , dataLength=" + (Data == null ? 0 : Data.length);
    }
}
