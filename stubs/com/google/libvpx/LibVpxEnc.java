/*
 * Stand-in for the WebM project's libvpx JNI wrapper for Android (com.google.libvpx, shipped with
 * the native vpx library inside the customer-video SDK), which no registry serves. There is no
 * native VP8 codec here: encoders and decoders cannot be created (LibVpxException), so no video
 * can be sent or received.
 */
package com.google.libvpx;

import java.util.List;

public class LibVpxEnc {
    public LibVpxEnc(LibVpxEncConfig config) throws LibVpxException {
        throw new LibVpxException("No VP8 encoder: the native libvpx library is not part of this build");
    }

    public List<VpxCodecCxPkt> encodeFrame(byte[] frame, long fourcc, long pts, long duration, long flags) throws LibVpxException {
        throw new LibVpxException("No VP8 encoder");
    }

    public void close() {
    }
}
