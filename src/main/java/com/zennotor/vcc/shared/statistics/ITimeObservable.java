package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

/** A statistics source of timed events: every registered callback hears each event published. */
public interface ITimeObservable<TOccurrence extends ITimedOccurrence> {
    void register(Action1<TOccurrence> callback);
}
