/*
 * The capture SDK's checked failure (the SDK's class; the tree lacked it): carries the Error that
 * the screens put under "tlk.card.error".
 */
package com.telletro.utils;

public class SystemErrorException extends Exception {
    private final Error error;

    public SystemErrorException(Error error) {
        super(error.getCodeAndMessage());
        this.error = error;
    }

    public Error getError() {
        return error;
    }
}
