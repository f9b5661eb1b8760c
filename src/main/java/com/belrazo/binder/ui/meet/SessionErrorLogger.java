/*
 * Formats a live meeting SessionError as code, separator and message, logs it at error level, and
 * leaves the text in the caller's builder.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

/**
 * Helper class to log errors from live meeting.
 */
public final class SessionErrorLogger {

    /**
     * Appends the error code, the separator and the error message to the
     * given builder and logs the result as an error.
     *
     * @param error     - error
     * @param builder   - text the error details are appended to
     * @param separator - text between error code and error message
     * @param src       - log tag
     */
    public static void appendErrorAndLog(
            SessionError error, StringBuilder builder, String separator, String src) {
        // Appends after whatever the builder already holds, so with prefix "join failed: ", code 5
        // and separator " - " the log line reads "join failed: 5 - " followed by the message.
        builder.append(error.getErrorCode());
        builder.append(separator);
        builder.append(error.getErrorMessage());

        Log.e(src, builder.toString());
    }
}
