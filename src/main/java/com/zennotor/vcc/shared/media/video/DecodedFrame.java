/*
 * Holds one decoded picture's bytes with its resolution and start time, as public mutable fields
 * that are also exposed through getters.
 */
package com.zennotor.vcc.shared.media.video;

import com.google.libvpx.Resolution;

class DecodedFrame
{
	public Resolution resolution;
	public byte[] data;
	public long startTime;

	public DecodedFrame(byte[] data, Resolution resolution, long startTime)
	{
		this.data = data;
		this.resolution = resolution;
		this.startTime = startTime;
	}

	public byte[] getData()
	{
		return data;
	}

	public Resolution getResolution()
	{
		return resolution;
	}

	public long getStartTime()
	{
		return startTime;
	}
}
