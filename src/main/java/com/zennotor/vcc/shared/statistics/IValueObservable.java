package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

/** A statistics source of values: every registered callback hears each value published. */
public interface IValueObservable<TOccurrence> {
    void register(Action1<TOccurrence> callback);
}
