/*
 * Stand-in for the WebM project's libvpx JNI wrapper for Android (com.google.libvpx, shipped with
 * the native vpx library inside the customer-video SDK), which no registry serves. There is no
 * native VP8 codec here: encoders and decoders cannot be created (LibVpxException), so no video
 * can be sent or received.
 */
package com.google.libvpx;

public class LibVpxException extends Exception {
    public LibVpxException(String message) {
        super(message);
    }
}
