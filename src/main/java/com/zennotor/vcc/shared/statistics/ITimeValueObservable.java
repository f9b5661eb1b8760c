package com.zennotor.vcc.shared.statistics;

/** A source of per-window values (TimeWindowModifierBase), readable as timed values or plain values. */
public interface ITimeValueObservable<TOccurrence extends ITimeValueOccurrence> extends IValueObservable<TOccurrence> {
}
