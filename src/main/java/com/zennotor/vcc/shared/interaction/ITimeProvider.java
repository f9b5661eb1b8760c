package com.zennotor.vcc.shared.interaction;

import java.util.Date;

public interface ITimeProvider {
    Date getCurrentDate();

    long getMsSinceZeroHour();

    long getTicksSinceZeroHour();

    long getTimeInMillis();

    boolean isInitialized();

    void setZeroHour(long ticks);

    long getYearInMillis();
}
