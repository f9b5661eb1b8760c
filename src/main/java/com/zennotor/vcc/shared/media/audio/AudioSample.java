package com.zennotor.vcc.shared.media.audio;

/**
 * One decoded audio frame waiting to be played: its start time and duration (in ticks), the
 * ticks since zero hour of the sample it came in, and its PCM samples. Written from AudioPlayer.
 */
public class AudioSample
{
    private final long startTime;
    private final long ticksSinceZeroHour;
    private final long duration;
    private final short[] data;

    public AudioSample(long startTime, long ticksSinceZeroHour, long duration, short[] data)
    {
        this.startTime = startTime;
        this.ticksSinceZeroHour = ticksSinceZeroHour;
        this.duration = duration;
        this.data = data;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getDuration()
    {
        return duration;
    }

    public short[] getData()
    {
        return data;
    }
}
