/*
 * Measures elapsed time from a zero hour in TickHelper ticks and supplies wall-clock values
 * through Calendar. zeroHourTicks starts at construction time; setZeroHour moves it and marks the
 * provider initialized.
 */
package com.zennotor.vcc.shared.interaction;

import javax.inject.Inject;
import javax.inject.Singleton;
import timber.log.Timber;
import com.zennotor.vcc.android.helpers.TickHelper;

import java.util.Calendar;
import java.util.Date;

@Singleton
public class TimeProvider implements ITimeProvider {
    /**
     * Defaults to the tick at construction, so elapsed values are meaningful even before
     * setZeroHour is called.
     */
    public long zeroHourTicks = TickHelper.getCurrentTick();
    public boolean isInitialized;

    @Inject
    public TimeProvider() {
    }

    public long GetTickCountInternal() {
        return TickHelper.getCurrentTick();
    }
    private long GetCurrentTicks() {
        return GetTickCountInternal();
    }

    private Calendar getCalendar() {
        return Calendar.getInstance();
    }


    @Override
    public Date getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return c.getTime();
    }

    @Override
    public long getMsSinceZeroHour() {
        // Assumes 10,000 ticks per millisecond: 25,000,000 ticks since zero hour gives 2,500 ms.
        return getTicksSinceZeroHour() / 10000;
    }

    @Override
    public long getTicksSinceZeroHour() {
        return GetCurrentTicks() - zeroHourTicks;
    }

    @Override
    public long getTimeInMillis() {
        return getCalendar().getTimeInMillis();
    }

    @Override
    public boolean isInitialized() {
        return isInitialized;
    }

    @Override
    public void setZeroHour(long ticks) {
        // Rejects a zero hour later than now, logging both values before throwing.
        long ticksSinceZeroHour = GetTickCountInternal() - ticks;
        if (ticksSinceZeroHour < 0) {
            Timber.e("Zero hour < 0. TicksNow: %s, tried to set: %s" , GetTickCountInternal(), ticks);
            throw new IllegalArgumentException("Zero hour cannot be in the future");
        }

        // Reads the clock a second time, so the stored zero hour equals ticks plus the gap between
        // the two reads. With now at 1,000, ticks at 400 and a second read of 1,002, it stores
        // 402.
        zeroHourTicks = GetCurrentTicks() - ticksSinceZeroHour;

        isInitialized = true;

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
    }

    @Override
    public long getYearInMillis() {
        // The L suffix keeps the product in long, because 31,536,000,000 exceeds the int range.
        return 365L * 24 * 60 * 60 * 1000;
    }
}
