package com.zennotor.vcc.shared.statistics;

/** A histogram whose raw counts, in bucket order with the overflow bucket last, go to the media stats report. */
public interface IBucketAggregator {
    int[] getRawBuckets();
}
