package com.zennotor.vcc.shared.statistics;

/** One event published by a statistics source, stamped with the time (in ticks) it happened. */
public interface ITimedOccurrence {
    long getTime();
}
