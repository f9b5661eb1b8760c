/*
 * An immutable width and height pair with its aspect ratio and a text form such as 1280x720.
 */
package com.zennotor.vcc.shared.media.video;

public class VideoResolution
{
    private final int height;
    private final int width;

    public VideoResolution(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Width divided by height as a double; 1280x720 gives about 1.778, and a zero height yields
     * Infinity or NaN rather than an exception.
     */
    public double getRatio()
    {
        return (double)width / (double)height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString()
    {
        return new StringBuilder().append(width).append("x").append(height).toString();
    }
}
