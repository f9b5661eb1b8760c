/*
 * A failure the server or the component reports as an application error (an error answer of a
 * REST call, with the parsed error object, an unsupported callback, a failed file transfer);
 * unchecked.
 */
package com.zennotor.vcc.android.exceptions;

public class VccApplicationException extends RuntimeException {
    private final Object errorObject;

    public VccApplicationException() {
        this.errorObject = null;
    }

    public VccApplicationException(String message) {
        super(message);
        this.errorObject = null;
    }

    public VccApplicationException(Object errorObject) {
        super(String.valueOf(errorObject));
        this.errorObject = errorObject;
    }

    public Object getErrorObject() {
        return errorObject;
    }
}
