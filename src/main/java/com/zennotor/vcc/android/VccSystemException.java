package com.zennotor.vcc.android;

/** A failure of the client's own machinery (codecs, crypto, configuration), unchecked. */
public class VccSystemException extends RuntimeException {
    public VccSystemException(String message) {
        super(message);
    }

    public VccSystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
