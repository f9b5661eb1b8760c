package com.zennotor.vcc.shared.statistics;

/** Names one media channel histogram of the stats report: the channel ("audio") and the measurement ("ticksdiff"). */
public class ChannelStatsInfo {
    private final String channel;
    private final String measurement;

    public ChannelStatsInfo(String channel, String measurement) {
        this.channel = channel;
        this.measurement = measurement;
    }

    public String getChannel() {
        return channel;
    }

    public String getMeasurement() {
        return measurement;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelStatsInfo)) {
            return false;
        }
        ChannelStatsInfo that = (ChannelStatsInfo) other;
        return channel.equals(that.channel) && measurement.equals(that.measurement);
    }

    @Override
    public int hashCode() {
        return 31 * channel.hashCode() + measurement.hashCode();
    }
}
