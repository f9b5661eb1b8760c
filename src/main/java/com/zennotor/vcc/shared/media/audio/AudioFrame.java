/*
 * Represents one audio frame as a start time, a duration and a payload, laid out as two longs
 * followed by the payload bytes. The stream constructor reads that layout and leaves the stream
 * positioned at the payload, while the other constructor holds an array for serialize to write.
 */
package com.zennotor.vcc.shared.media.audio;

import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;

public class AudioFrame implements ByteSerializable {
  private long startTime;
  private long duration;
  private byte[] data;
  private int dataLength;
  private ReadableStream byteBuffer;

  public AudioFrame(ReadableStream byteBuffer) {
      // The longs are read in the order serialize writes them; data stays null, so the payload is
      // reachable only through getByteBuffer.
      this.startTime = byteBuffer.getLong();
      this.duration = byteBuffer.getLong();
      this.byteBuffer = byteBuffer;
  }

    public AudioFrame(long startTime, long duration, byte[] data, int dataLength) {
        this.startTime = startTime;
        this.duration = duration;
        this.data = data;
        this.dataLength = dataLength;
    }

    public ReadableStream getByteBuffer() {
        return byteBuffer;
    }

    public byte[] getData() {
        return data;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
  public int serialize(WritableStream byteBuffer) {
      int writePosition = byteBuffer.getWritePosition();

      byteBuffer.putLong(this.startTime);
      byteBuffer.putLong(this.duration);
      // Only the first dataLength bytes are written, so data may be longer than the payload. data
      // must be set, which only the array constructor does.
      byteBuffer.put(this.data, 0, this.dataLength);

      // The count covers both longs and the payload, measured from the position saved before
      // writing.
      int count = byteBuffer.getCountFromMarkedPosition(writePosition);

    return count;
  }

  @Override
  public String toString() {
            return "AudioFrame{" +
                "StartTime=" + startTime +
                ", Duration=" + duration +
                ", DataLength=" + (data == null ? 0 : dataLength) +
                '}';
  }
}
