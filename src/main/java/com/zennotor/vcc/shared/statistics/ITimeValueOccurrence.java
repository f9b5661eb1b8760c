package com.zennotor.vcc.shared.statistics;

/** A value measured over a time window, stamped with the window's end. */
public interface ITimeValueOccurrence extends ITimedOccurrence, IValueOccurrence {
}
