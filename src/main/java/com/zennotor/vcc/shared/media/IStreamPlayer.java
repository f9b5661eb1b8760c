package com.zennotor.vcc.shared.media;

import com.zennotor.vcc.android.rest.EncodingParamsDTO;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor;

/** Plays one incoming stream (audio, video or screen) from the samples its channel receives. */
public interface IStreamPlayer {
    StreamState getState();

    void start();

    void pause();

    void stop();

    void close();

    void configure(EncodingParamsDTO encodingParams);

    void newSample(MediaSample sample);

    void setMonitor(IncomingVideoBandwidthMonitor monitor);
}
