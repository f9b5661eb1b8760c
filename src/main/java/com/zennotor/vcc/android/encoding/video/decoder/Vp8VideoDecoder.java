/*
 * Wraps a libvpx VP8 decoder created for a given frame size with three decode threads, turning
 * LibVpxException from creation and decoding into the unchecked VccSystemException.
 */
package com.zennotor.vcc.android.encoding.video.decoder;

import timber.log.Timber;
import com.google.libvpx.LibVpxDec;
import com.google.libvpx.LibVpxException;
import com.google.libvpx.Resolution;
import com.zennotor.vcc.android.VccSystemException;

public class Vp8VideoDecoder {

    public final LibVpxDec decoder;

    private static final int DECODE_THREAD_NUMBER = 3;

    public Vp8VideoDecoder(int width, int height) {
        try {
            decoder = new LibVpxDec(width, height, DECODE_THREAD_NUMBER, false, true);
        } catch (LibVpxException e) {
            Timber.e(e, "Couldn't create vp8 decoder");
            throw new VccSystemException("Couldn't create vp8 decoder. Cause: ", e);
        }
    }

    /**
     * Reports the output buffer size libvpx gives for this decoder, which a caller can use to size
     * yv12OutBuffer.
     */
    public int getBufferSize() {
        return decoder.getBufferSize();
    }

    public void close() {
        if (decoder != null) {
            decoder.close();
        }
    }

    /**
     * Decodes one frame of vp8EncodedDataLength bytes into the caller's yv12OutBuffer and returns
     * the resolution libvpx reports for it.
     */
    public Resolution decodeYV12(byte[] vp8EncodedData, int vp8EncodedDataLength, byte[] yv12OutBuffer) {
        try {
            return decoder.decodeFrameToBuffer(vp8EncodedData, vp8EncodedDataLength, yv12OutBuffer);
        } catch (LibVpxException e) {
            Timber.e(e, "Couldn't decode video frame");
            throw new VccSystemException("Couldn't decode video frame. Cause:", e);
        }
    }
}
