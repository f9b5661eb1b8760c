package com.zennotor.vcc.shared.statistics;

/** The value of one time window (TimeWindowModifierBase), stamped with the time the window closed. */
public class TimedValue implements ITimeValueOccurrence {
    private final long time;
    private final float value;

    public TimedValue(long time, float value) {
        this.time = time;
        this.value = value;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public float getValue() {
        return value;
    }
}
