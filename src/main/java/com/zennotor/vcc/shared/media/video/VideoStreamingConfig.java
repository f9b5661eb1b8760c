/*
 * Exposes the VP8 encoder's bit rate in kbps and its frame size as the video streaming
 * configuration. Each value is read from the provider on every call, with nothing cached, and the
 * class is injected as a singleton.
 */
package com.zennotor.vcc.shared.media.video;

import javax.inject.Inject;
import javax.inject.Singleton;
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider;

@Singleton
public class VideoStreamingConfig implements IVideoStreamingConfig {

    private final IVp8ConfigurationProvider vp8ConfigurationProvider;

    @Inject
    public VideoStreamingConfig(IVp8ConfigurationProvider vp8ConfigurationProvider){
        this.vp8ConfigurationProvider = vp8ConfigurationProvider;
    }

    @Override
    public int getBitRate() {
        return vp8ConfigurationProvider.getBitRateKbps();
    }

    @Override
    public int getHeight() {
        return vp8ConfigurationProvider.getHeight();
    }

    @Override
    public int getWidth() {
        return vp8ConfigurationProvider.getWidth();
    }
}
