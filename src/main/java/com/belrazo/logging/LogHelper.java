/*
 * Writes one log line from parts given in order, as the meeting callbacks call it: the message's
 * pieces (text and values) first, then the log tag to file it under. Written from its caller
 * (ScheduledMeetBinderCallback); the tree does not declare it.
 */
package com.belrazo.logging;

import com.belrazo.util.Log;

public final class LogHelper {

    private LogHelper() {
    }

    public static void log(Object... parts) {
        if (parts == null || parts.length == 0) {
            return;
        }
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < parts.length - 1; i++) {
            message.append(parts[i]);
        }
        Log.i(String.valueOf(parts[parts.length - 1]), message.toString());
    }
}
