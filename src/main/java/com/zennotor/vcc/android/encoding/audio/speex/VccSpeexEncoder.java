/*
 * Wraps the native Speex encoder in the speexVcc library. As with the decoder, a failed library
 * load is only logged, and the native methods then throw UnsatisfiedLinkError when called.
 */
package com.zennotor.vcc.android.encoding.audio.speex;

import timber.log.Timber;

public class VccSpeexEncoder {

    static {
        try {
            Timber.d("Load speex encoder library from path: %s", System.getProperty("java.library.path"));
            System.loadLibrary("speexVcc");
            Timber.d("speexVcc encoder library loaded");
        } catch (UnsatisfiedLinkError e) {
            Timber.e("Native code library failed to load.\n" + e);
        }
    }

    private final BandMode bandMode;
    private final int frameSize;

    public VccSpeexEncoder(BandMode bandMode, int quality) {
        this.bandMode = bandMode;
        // init runs inside the constructor, so the native side is set up before any encode call
        // can be made. Its return value is kept as the frame size that getFrameSizeSamples
        // reports.
        this.frameSize = init(bandMode.getValue(), quality);
    }

    public int getFrameSizeSamples() {
        return frameSize;
    }

    public synchronized native void destroy();

    public synchronized native int init(int band, int quality);

    public synchronized native int encode(short[] lin, int offset, int length, byte[] encoded);

    public int encodePcm(short[] buffer, int encodedBufferIndex, int operationSize, byte[] encoded) {
        return encode(buffer, encodedBufferIndex, operationSize, encoded);
    }
}
