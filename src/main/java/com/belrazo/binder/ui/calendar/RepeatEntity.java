/*
 * Holds a meeting's repeat rule: frequency, interval, selected days and how the series ends.
 * Parceler wraps it for parcels through its getters and setters, and KEY gives its name. Frequency
 * codes run 0 to 3 and end codes 4 to 5, so the two sets never overlap.
 */
package com.belrazo.binder.ui.calendar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class RepeatEntity {
    public static final String KEY = "RepeatEntity";
    public  static int FREQUENCY_TYPE_NEVER   = 0;
    public  static int FREQUENCY_TYPE_DAILY   = 1;
    public  static int FREQUENCY_TYPE_WEEKLY  = 2;
    public  static int FREQUENCY_TYPE_MONTHLY = 3;
    private int freqType;
    public  static int END_TYPE_NEVER   = 4;
    public  static int END_TYPE_ON_DATE = 5;
    private int endType;
    private Date endDate;
    private int interval;
    private List<String> selectDays;

    public RepeatEntity() {
        selectDays = new ArrayList<>();
    }

    public RepeatEntity(int freqType, int endType) {
        this.freqType = freqType;
        this.endType = endType;
        selectDays = new ArrayList<>();
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getEndType() {
        return endType;
    }

    public int getFreqType() {
        return freqType;
    }

    public int getInterval() {
        // An unset or non-positive interval reads as 1; for example, a stored 0 is returned as 1.
        return (interval <= 0) ? 1 : interval;
    }

    /**
     * Never returns null: a null list set through setSelectDays is replaced by a new empty list
     * when read.
     */
    public List<String> getSelectDays() {
        if (selectDays == null) {
            selectDays = new ArrayList<>();
        }
        return selectDays;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public void setFreqType(int freqType) {
        this.freqType = freqType;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setSelectDays(List<String> selectDays) {
        this.selectDays = selectDays;
    }

    /**
     * Resets the interval to 1 and empties the day list in place; frequency, end type and end date
     * are kept.
     */
    public void clear() {
        interval = 1;
        if (selectDays != null) {
            selectDays.clear();
        }
    }
}
