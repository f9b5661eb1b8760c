/*
 * Encodes raw frames to VP8 with two libvpx encoders, one configured for landscape (configured
 * width by height) and one for portrait (height by width). encode picks the encoder matching each
 * frame's orientation, forcing a key frame on a switch or on request, and derives timestamps from
 * a running frame counter.
 */
package com.zennotor.vcc.android.encoding.video.encoder;

import com.google.libvpx.LibVpxEnc;
import com.google.libvpx.LibVpxEncConfig;
import com.google.libvpx.LibVpxException;
import com.google.libvpx.Rational;
import com.google.libvpx.VpxCodecCxPkt;
import com.zennotor.vcc.android.VccSystemException;

import java.util.List;

public class Vp8VideoEncoder {

    public final LibVpxEnc encoderLandscape;

    public final LibVpxEncConfig encoderConfigLandscape;

    public final LibVpxEnc encoderPortrait;

    public final LibVpxEncConfig encoderConfigPortrait;

    /**
     * Ticks per frame, the reciprocal of timebase*10; with the provider's 1/10000000 timebase that
     * is 1,000,000 ticks, a tenth of a second.
     */
    public final Rational timeMultiplier;

    /**
     * 1-based number of the next frame; frame n gets pts (n-1)*timeMultiplier.
     */
    public int framesIn = 1;

    /**
     * Set by callers to make the next encode emit a key frame; encode clears it once used.
     */
    public boolean forceNextFrameKf = false;

    public LibVpxEnc encoder;

    public Vp8VideoEncoder(IVp8ConfigurationProvider configurationProvider) {
        try {
            encoderConfigLandscape = configurationProvider.getVpxEncConfig(configurationProvider.getWidth(), configurationProvider.getHeight());
            encoderLandscape = new LibVpxEnc(encoderConfigLandscape);
            encoderConfigPortrait = configurationProvider.getVpxEncConfig(configurationProvider.getHeight(), configurationProvider.getWidth());
            encoderPortrait = new LibVpxEnc(encoderConfigPortrait);
            encoder = encoderPortrait;

            timeMultiplier = encoderConfigLandscape.getTimebase()
                    .multiply(10)
                    .reciprocal();

        } catch (LibVpxException e) {
            throw new VccSystemException("Error occurred during vp8 encoder initialization", e);
        }
    }

    /**
     * Closes both encoders before the configs they were created from.
     */
    public void close() {
        if (encoderPortrait != null) {
            encoderPortrait.close();
        }

        if (encoderLandscape != null) {
            encoderLandscape.close();
        }

        if (encoderConfigPortrait != null) {
            encoderConfigPortrait.close();
        }

        if (encoderConfigLandscape != null) {
            encoderConfigLandscape.close();
        }
    }

    public List<VpxCodecCxPkt> encode(byte[] rgba, int width, int height) {
        // Example: with 1,000,000 ticks per frame the first call gets pts 0 and duration
        // 1,000,000, the second pts 1,000,000.
        long pts = timeMultiplier.multiply(framesIn - 1).toLong();
        long duration = timeMultiplier.multiply(framesIn).toLong() - pts;
        framesIn++;

        long flags = 0;
        try {
            if (forceNextFrameKf) {
                // force key frame
                flags = 1L;
                forceNextFrameKf = false;
            }

            // A square frame keeps whichever encoder is current; a 320x240 frame while portrait is
            // active switches to the landscape encoder.
            if (encoder == null
                    || encoder == encoderLandscape && width < height
                    || encoder == encoderPortrait && width > height) {

                encoder = width > height
                        ? encoderLandscape
                        : encoderPortrait;

                // orientation changed, force key frame
                flags = 1L;
            }

            // 769 is the YV12 image format
            return encoder.encodeFrame(rgba, 769, pts, duration, flags);

        } catch (LibVpxException e) {
            throw new VccSystemException("Error occurred during vp8 encoding", e);
        }
    }
}
