/*
 * Final step of the end edit: the picked hour and minute are set on the Calendar held by
 * EndDateListener, then shown as the end label and, when MeetInfo exists, stored as its end time.
 * Unlike the start path, no other time is adjusted.
 */
package com.belrazo.meet;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class EndTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final EndDateListener endDateListener;

    public EndTimeListener(EndDateListener startDateListener) {
        this.endDateListener = startDateListener;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        endDateListener.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        endDateListener.calendar.set(Calendar.MINUTE, minute);
        endDateListener.fragment.setEndTimeMillis(endDateListener.calendar.getTimeInMillis());
        if (endDateListener.fragment.getMeetInfo() != null)
            endDateListener.fragment.getMeetInfo().setEndTime(endDateListener.calendar.getTime());
    }
}
