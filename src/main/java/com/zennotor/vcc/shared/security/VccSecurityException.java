package com.zennotor.vcc.shared.security;

/** Encryption, decryption or hashing of the media or REST data failed; unchecked. */
public class VccSecurityException extends RuntimeException {
    public VccSecurityException(String message) {
        super(message);
    }

    public VccSecurityException(String message, Throwable cause) {
        super(message, cause);
    }
}
