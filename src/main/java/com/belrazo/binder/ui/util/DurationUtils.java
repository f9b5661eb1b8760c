/*
 * Formats a meeting's length (milliseconds) for the meeting rows, as the platform writes an
 * elapsed time ("MM:SS" or "H:MM:SS"). Declared nowhere in the tree; written from its callers
 * (the meeting flow, calendar, bookmark and chat rows).
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.text.format.DateUtils;

public final class DurationUtils {

    private DurationUtils() {
    }

    public static String format(Context context, long durationMillis) {
        return DateUtils.formatElapsedTime(Math.max(0L, durationMillis) / 1000L);
    }
}
