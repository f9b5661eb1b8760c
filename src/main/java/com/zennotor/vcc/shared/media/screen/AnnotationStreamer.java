package com.zennotor.vcc.shared.media.screen;

import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;

/** Sends this client's annotations through the interaction's media channels. */
public class AnnotationStreamer {
    private final MediaChannelsAggregator mediaChannelsAggregator;

    public AnnotationStreamer(MediaChannelsAggregator mediaChannelsAggregator) {
        this.mediaChannelsAggregator = mediaChannelsAggregator;
    }
}
