/*
 * Logs, through TraceLog at a fixed trace level, a message with the milliseconds elapsed since a
 * caller-supplied base time. The tagged overload prefixes its message with the tag and delegates to
 * the plain one.
 */
package com.zennotor.vcc.android.helpers;

import com.zennotor.vcc.android.logging.TraceLog;

public final class TimeLogHelper {

    private TimeLogHelper() {}

    public static void logTime(final String tag, final String message, final long baseTime) {
        final String fullMessage = "[Tag:" + tag + "]" + message;
        logTime(fullMessage, baseTime);
    }

    public static void logTime(final String message, final long baseTime) {
        TraceLog.trace(6, " >> %s  - time[ms] %s", new Object[]{message, System.currentTimeMillis() - baseTime});
    }

}
