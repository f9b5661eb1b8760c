/*
 * Carries one encoded video frame with a key-frame flag, start and end times and a bandwidth
 * estimate, built from a byte array for sending or parsed from a stream. The layout is a flag
 * byte, two longs, an int, then the payload with no length prefix, so the payload runs to the end
 * of the stream. A parsed frame keeps its payload as a stream slice with data null; a constructed
 * frame has no slice.
 */
package com.zennotor.vcc.shared.media.video;

import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;

/**
 * Video frame that can be serialized to and read from a byte stream.
 */
public class VideoFrame implements ByteSerializable
{
	private boolean isKeyFrame;
	/**
	 * Count of valid payload bytes, which may be fewer than data.length; for parsed frames it is
	 * what remains after the header.
	 */
	private int dataLength;
	private long startTime;
	private long endTime;
	private int approximateBandwidthKbps;
	private byte[] data;

	/**
	 * Used only for deserialization
	 */
	private ReadableStream dataBuffer;

	public VideoFrame(boolean isKeyFrame, long startTime,
		long endTime, byte[] data, int dataLength, int approximateBandwidthKbps)
	{
		this.isKeyFrame = isKeyFrame;
		this.startTime = startTime;
		this.endTime = endTime;
		this.data = data;
		this.dataLength = dataLength;
		this.approximateBandwidthKbps = approximateBandwidthKbps;
	}

	public VideoFrame(ReadableStream stream)
	{
		// Only byte value 1 means a key frame; any other value reads as false.
		this.isKeyFrame = stream.getByte() == 1;
		this.startTime = stream.getLong();
		this.endTime = stream.getLong();
		this.approximateBandwidthKbps = stream.getInt();
		// The header is 1+8+8+4 = 21 bytes, so a 1021-byte stream gives a dataLength of 1000.
		this.dataLength = stream.remaining();
		this.dataBuffer = stream.slice(); // the remaining bytes are the frame data
	}

	public int getApproximateBandwidthKbps()
	{
		return approximateBandwidthKbps;
	}

	public byte[] getData()
	{
		return data;
	}

	public ReadableStream getDataBuffer()
	{
		// Returns a new slice on every call; for a frame built from a byte array, dataBuffer is
		// null and this throws NullPointerException.
		return dataBuffer.slice();
	}

	public int getDataLength()
	{
		return dataLength;
	}

	public long getDuration()
	{
		return endTime - startTime;
	}

	public long getEndTime()
	{
		return endTime;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public boolean isKeyFrame()
	{
		return isKeyFrame;
	}

	@Override
	public int serialize(WritableStream stream)
	{
		// The mark lets the method return the bytes written: the header plus dataLength.
		int mark = stream.getWritePosition();

		stream.putBoolean(isKeyFrame);
		stream.putLong(startTime);
		stream.putLong(endTime);
		stream.putInt(approximateBandwidthKbps);
		// Writes only the first dataLength bytes of the array.
		stream.put(data, 0, dataLength);

		return stream.getCountFromMarkedPosition(mark);
	}

	@Override
	public String toString()
	{
		return "VideoFrame{" +
			"DataLength=" + dataLength +
			", ApproximateBandwidthKbps=" + approximateBandwidthKbps +
			", EndTime=" + endTime +
			", StartTime=" + startTime +
			", Duration=" + getDuration() +
			", IsKeyFrame=" + isKeyFrame +
			", dataLength=" + (data == null ? 0 : data.length) +
			'}';
	}
}
