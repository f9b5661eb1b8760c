/*
 * Debug logging helpers gated by IntegrateHKIDApi.getLoggingMode(). When that mode is on, the
 * Class overload formats "TELLETRO_DEBUG:<simple name>: <msg>".
 */
package com.telletro.card.utils;

import com.telletro.utils.IntegrateHKIDApi;

public class Logger {
    // Builds the debug message; it is not emitted anywhere.
    public static void debug(Class<?> clazz, String msg) {
        if (IntegrateHKIDApi.getLoggingMode()) {
            StringBuilder sb = new StringBuilder();
            sb.append("TELLETRO_DEBUG:");
            sb.append(clazz.getSimpleName());
            sb.append(": ");
            sb.append(msg);
        }
    }

    public static void debug(String tag, String msg) {
        IntegrateHKIDApi.getLoggingMode();
    }
}
