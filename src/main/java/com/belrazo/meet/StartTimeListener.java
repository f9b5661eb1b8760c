/*
 * Receives the time picked after a start date and finishes the start edit through the Calendar and
 * fragment held by its StartDateListener. It sets the hour and minute on that shared Calendar,
 * stores it as the meet start, then moves the end to one hour later in both the label and
 * MeetInfo; a 9:30 start gives a 10:30 end.
 */
package com.belrazo.meet;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class StartTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final StartDateListener startDateListener;

    public StartTimeListener(StartDateListener startDateListener) {
        this.startDateListener = startDateListener;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Seconds and milliseconds stay as they were in the Calendar, which began as the old start
        // time.
        startDateListener.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        startDateListener.calendar.set(Calendar.MINUTE, minute);
        startDateListener.fragment.setStartTimeMillis(startDateListener.calendar.getTimeInMillis());
        if (startDateListener.fragment.getMeetInfo() != null)
            startDateListener.fragment.getMeetInfo().setStartTime(startDateListener.calendar.getTime());

        // the end time defaults to one hour after the start time
        startDateListener.calendar.add(Calendar.HOUR_OF_DAY, 1);
        // The shared Calendar itself was moved, so a 23:30 start gives 00:30 on the next day as
        // the end.
        startDateListener.fragment.setEndTimeMillis(startDateListener.calendar.getTimeInMillis());
        if (startDateListener.fragment.getMeetInfo() != null)
            startDateListener.fragment.getMeetInfo().setEndTime(startDateListener.calendar.getTime());
    }
}
