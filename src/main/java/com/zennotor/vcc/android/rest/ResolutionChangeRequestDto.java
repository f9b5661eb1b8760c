/*
 * Pairs a requested Resolution with connection direction info for one change request.
 */
package com.zennotor.vcc.android.rest;

public class ResolutionChangeRequestDto
{
	private ConnectionDirectionInfo DirectionInfo;
	/**
	 * Shares its type's name; in value positions within this class the name resolves to the field.
	 */
	private Resolution Resolution;

	public ConnectionDirectionInfo getDirectionInfo()
	{
		return DirectionInfo;
	}

	public Resolution getResolution()
	{
		return Resolution;
	}

	public void setDirectionInfo(ConnectionDirectionInfo DirectionInfo)
	{
		this.DirectionInfo = DirectionInfo;
	}

	public void setResolution(Resolution Resolution)
	{
		this.Resolution = Resolution;
	}

	@Override
	public String toString()
	{
		// Embeds the nested text, for example "Resolution: [Width: 640, Height: 480]".
		return "ResolutionChangeRequestDto: [Resolution: " + Resolution + ", DirectionInfo: " + DirectionInfo + "]";
	}
}
