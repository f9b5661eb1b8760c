package com.zennotor.vcc.shared.statistics;

/** One histogram of the media stats report (MediaStat): channel, measurement and raw bucket counts. */
public class MediaChannelStat {
    private final String channel;
    private final String measurement;
    private final int[] buckets;

    public MediaChannelStat(String channel, String measurement, int[] buckets) {
        this.channel = channel;
        this.measurement = measurement;
        this.buckets = buckets;
    }
}
