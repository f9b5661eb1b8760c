/*
 * Holds a raw byte array of log data.
 */
package com.zennotor.vcc.android.rest;

public class ScreenSharingStatsLogDto
{
	private byte[] LogData;

	public byte[] getLogData()
	{
		return LogData;
	}

	public void setLogData(byte[] LogData)
	{
		this.LogData = LogData;
	}

	@Override
	public String toString()
	{
		return "ScreenSharingStatsLogDto: [LogData: " + LogData + "]";
	}
}
