/*
 * Java bridge to the native Speex decoder in the speexVcc library, loaded when the class
 * initialises. A load failure is only logged, so later native calls throw UnsatisfiedLinkError.
 * The native methods are synchronized, so calls on one instance never overlap.
 */
package com.zennotor.vcc.android.encoding.audio.speex;

import timber.log.Timber;

public class VccSpeexDecoder {

    static {
        try {
            Timber.d("Load speex decoder library from path: %s", System.getProperty("java.library.path"));
            System.loadLibrary("speexVcc");
            Timber.d("speexVcc decoder library loaded");
        } catch (UnsatisfiedLinkError e) {
            Timber.e("Native code library failed to load.\n" + e);
        }
    }

    public synchronized native int init(int band, int nbDecodedAudioSamples);

    public synchronized native void decode(byte[] buffer, int storedSamples, int decodedSamples, short[] outShortArrayBufferDecoded);

    public synchronized native void destroy();
}
