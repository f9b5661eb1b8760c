/* Stands in for Parceler's ParcelerRuntimeException (org.parceler:parceler-api, not served). */
package org.parceler;

public class ParcelerRuntimeException extends RuntimeException {

    public ParcelerRuntimeException(String message) {
        super(message);
    }

    public ParcelerRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
