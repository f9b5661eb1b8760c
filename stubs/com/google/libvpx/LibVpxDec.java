/*
 * Stand-in for the WebM project's libvpx JNI wrapper for Android (com.google.libvpx, shipped with
 * the native vpx library inside the customer-video SDK), which no registry serves. There is no
 * native VP8 codec here: encoders and decoders cannot be created (LibVpxException), so no video
 * can be sent or received.
 */
package com.google.libvpx;

public class LibVpxDec {
    public LibVpxDec(int width, int height, int threads, boolean postProcessing, boolean errorConcealment) throws LibVpxException {
        throw new LibVpxException("No VP8 decoder: the native libvpx library is not part of this build");
    }

    public int getBufferSize() {
        return 0;
    }

    public Resolution decodeFrameToBuffer(byte[] data, int length, byte[] output) throws LibVpxException {
        throw new LibVpxException("No VP8 decoder");
    }

    public void close() {
    }
}
