/*
 * Stand-in for the WebM project's libvpx JNI wrapper for Android (com.google.libvpx, shipped with
 * the native vpx library inside the customer-video SDK), which no registry serves. There is no
 * native VP8 codec here: encoders and decoders cannot be created (LibVpxException), so no video
 * can be sent or received.
 */
package com.google.libvpx;

/** Width and height of a decoded frame. */
public class Resolution {
    private final long width;
    private final long height;

    public Resolution() {
        this(0, 0);
    }

    public Resolution(long width, long height) {
        this.width = width;
        this.height = height;
    }

    public long widthId() {
        return width;
    }

    public long heightId() {
        return height;
    }
}
