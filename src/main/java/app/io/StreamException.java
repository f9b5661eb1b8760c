/*
 * Checked IOException subtype whose only state is the message passed to its constructor.
 */
package app.io;

import java.io.IOException;

public final class StreamException extends IOException {
    public StreamException(String message) {
        super(message);
    }
}
