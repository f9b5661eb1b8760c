/*
 * First step of the start edit: onDateSet writes the picked day into the Calendar shared with the
 * later StartTimeListener, then opens a time picker at that Calendar's current hour and minute.
 * When the picked day is today, times before the present moment are blocked; on any other day the
 * earliest choice is midnight.
 */
package com.belrazo.meet;

import android.text.format.DateUtils;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class StartDateListener implements DatePickerDialog.OnDateSetListener {
    public final MeetEditFragment fragment;
    public final Calendar calendar;

    public StartDateListener(MeetEditFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // Only year, month and day change, so the hour and minute offered still come from the
        // previous start.
        calendar.set(year, monthOfYear, dayOfMonth);
        TimePickerDialog tpd = TimePickerDialog.newInstance(new StartTimeListener(this),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), false);
        tpd.setTimeInterval(1, 5);
        // if start time is today, set min time for timepicker
        Calendar now = Calendar.getInstance();
        if (DateUtils.isToday(calendar.getTimeInMillis())) {
            tpd.setMinTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        } else {
            tpd.setMinTime(0, 0, 0);
        }
        tpd.show(fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
    }

}
