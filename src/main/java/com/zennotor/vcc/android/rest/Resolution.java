/*
 * Holds a width and height as plain ints that the class never validates.
 */
package com.zennotor.vcc.android.rest;

public class Resolution
{
	/**
	 * Resolution height.
	 */
	private int Height;

	/**
	 * Resolution width.
	 */
	private int Width;

	/**
	 * Returns 0 until setHeight runs; negative values are stored as given.
	 */
	public int getHeight()
	{
		return Height;
	}

	public int getWidth()
	{
		return Width;
	}

	public void setHeight(int Height)
	{
		this.Height = Height;
	}

	public void setWidth(int Width)
	{
		this.Width = Width;
	}

	@Override
	public String toString()
	{
		return "Resolution: [Width: " + Width + ", Height: " + Height + "]";
	}
}
