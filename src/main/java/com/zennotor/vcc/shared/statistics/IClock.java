package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

/** The time (in ticks) that closes statistics windows: read at will, and told to callbacks on each tick. */
public interface IClock {
    long getCurrentTime();

    void register(Action1<Long> callback);
}
