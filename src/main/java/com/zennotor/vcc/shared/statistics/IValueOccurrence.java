package com.zennotor.vcc.shared.statistics;

/** One measured value published by a statistics source. */
public interface IValueOccurrence {
    float getValue();
}
