/*
 * The current time in the server's ticks: 100-nanosecond units since 0001-01-01 (10,000 a
 * millisecond, as TimeProvider counts them), so local ticks can be compared with the ticks the
 * time synchronization gets from the server.
 */
package com.zennotor.vcc.android.helpers;

public final class TickHelper {
    private static final long TICKS_PER_MILLISECOND = 10000L;
    /** Milliseconds from 0001-01-01 to 1970-01-01. */
    private static final long EPOCH_OFFSET_MILLISECONDS = 62135596800000L;

    private TickHelper() {
    }

    public static long getCurrentTick() {
        return (System.currentTimeMillis() + EPOCH_OFFSET_MILLISECONDS) * TICKS_PER_MILLISECOND;
    }
}
