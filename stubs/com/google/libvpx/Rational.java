/*
 * Stand-in for the WebM project's libvpx JNI wrapper for Android (com.google.libvpx, shipped with
 * the native vpx library inside the customer-video SDK), which no registry serves. There is no
 * native VP8 codec here: encoders and decoders cannot be created (LibVpxException), so no video
 * can be sent or received.
 */
package com.google.libvpx;

/** A fraction numerator/denominator, as libvpx gives its time base. */
public class Rational {
    private final long numerator;
    private final long denominator;

    public Rational(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public Rational multiply(long value) {
        return new Rational(numerator * value, denominator);
    }

    public Rational reciprocal() {
        return new Rational(denominator, numerator);
    }

    public long toLong() {
        return denominator == 0 ? 0 : numerator / denominator;
    }
}
