/*
 * The customer's VP8 video settings (Vp8ConfigurationProvider): read from the client application
 * configuration once initialized, they give the bit rate, the frame size and the encoder
 * configuration for a size.
 */
package com.zennotor.vcc.android.encoding.video.encoder;

import com.google.libvpx.LibVpxEncConfig;

public interface IVp8ConfigurationProvider {
    void initialize();

    int getBitRateKbps();

    int getWidth();

    int getHeight();

    LibVpxEncConfig getVpxEncConfig(int width, int height);
}
