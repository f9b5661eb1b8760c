/*
 * Stand-in for the WebM project's libvpx JNI wrapper for Android (com.google.libvpx, shipped with
 * the native vpx library inside the customer-video SDK), which no registry serves. There is no
 * native VP8 codec here: encoders and decoders cannot be created (LibVpxException), so no video
 * can be sent or received.
 */
package com.google.libvpx;

/** Encoder settings; only kept, as there is no encoder to give them to. */
public class LibVpxEncConfig {
    private final int width;
    private final int height;
    private Rational timebase = new Rational(1, 30);

    public LibVpxEncConfig(int width, int height) throws LibVpxException {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Rational getTimebase() {
        return timebase;
    }

    public void setTimebase(int numerator, int denominator) {
        timebase = new Rational(numerator, denominator);
    }

    public void setErrorResilient(int value) {
    }

    public void setKFMaxDist(int value) {
    }

    public void setRCTargetBitrate(int value) {
    }

    public void setRCDropframeThresh(int value) {
    }

    public void setLagInFrames(int value) {
    }

    public void setRCMinQuantizer(int value) {
    }

    public void setRCMaxQuantizer(int value) {
    }

    public void setRCUndershootPct(int value) {
    }

    public void setRCOvershootPct(int value) {
    }

    public void setRCBufInitialSz(int value) {
    }

    public void setRCBufOptimalSz(int value) {
    }

    public void setRCBufSz(int value) {
    }

    public void setRCEndUsage(int value) {
    }

    public void setPass(int value) {
    }

    public void close() {
    }
}
