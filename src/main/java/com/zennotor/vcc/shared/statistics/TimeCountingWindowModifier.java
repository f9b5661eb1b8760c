package com.zennotor.vcc.shared.statistics;

import java.util.List;

/** Publishes, for each time window, how many events fell inside it (rendered frames per second). */
public class TimeCountingWindowModifier<TOccurrence extends ITimedOccurrence> extends TimeWindowModifierBase<TOccurrence> {
    public TimeCountingWindowModifier(long windowTimeSpan, IClock clock, ITimeObservable<TOccurrence> observable) {
        super(windowTimeSpan, clock, observable);
    }

    @Override
    public float getValue(List<TOccurrence> listOfOccurrences) {
        return listOfOccurrences.size();
    }
}
