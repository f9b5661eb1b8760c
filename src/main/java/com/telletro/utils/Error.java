/*
 * A capture SDK error: a code and its message (the SDK's class; the tree lacked it).
 * CardCaptureErrors declares the 600 series on it.
 */
package com.telletro.utils;

public class Error {
    private final int code;
    private final String message;

    protected Error() {
        this(0, null);
    }

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
