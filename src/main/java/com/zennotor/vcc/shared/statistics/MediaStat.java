package com.zennotor.vcc.shared.statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * The media stats report that VccStatisticsAggregator logs and sends to the log service as JSON:
 * whether raw TCP was available, the platform, the interaction and one histogram per channel and
 * measurement. Its fields are named after the values its caller passes.
 */
public class MediaStat {
    private final boolean isRawTcpConnectionAvailable;
    private final String platform;
    private final String interactionId;
    private final List<MediaChannelStat> mediaChannelStats = new ArrayList<MediaChannelStat>();

    public MediaStat(boolean isRawTcpConnectionAvailable, String platform, String interactionId) {
        this.isRawTcpConnectionAvailable = isRawTcpConnectionAvailable;
        this.platform = platform;
        this.interactionId = interactionId;
    }

    public void addMediaChannelStat(MediaChannelStat mediaChannelStat) {
        mediaChannelStats.add(mediaChannelStat);
    }
}
