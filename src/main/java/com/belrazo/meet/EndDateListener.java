/*
 * First step of the end edit, opened by showEndDatePicker: the picked day goes into the shared
 * Calendar and a time picker follows, with EndTimeListener applying the choice. The earliest time
 * offered depends on whether the picked day is the meet's start day.
 */
package com.belrazo.meet;

import com.belrazo.binder.ui.util.DateFormatUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class EndDateListener implements DatePickerDialog.OnDateSetListener {
    public final MeetEditFragment fragment;
    public final Calendar calendar;

    public EndDateListener(MeetEditFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        calendar.set(year, monthOfYear, dayOfMonth);
        TimePickerDialog tpd = TimePickerDialog.newInstance(new EndTimeListener(this),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), false);
        tpd.setTimeInterval(1, 5);
        // if end date is the start date, the start time is the min time for timepicker
        Calendar now = Calendar.getInstance();
        // Despite its name, now holds the meet start: with a 14:15 start and the same day picked,
        // times before 14:15 are blocked, while any other day allows from 00:00. MeetInfo must
        // already exist here.
        now.setTimeInMillis(fragment.getMeetInfo().getStartTime().getTime());
        if (DateFormatUtil.isSameDay(fragment.getMeetInfo().getStartTime().getTime(), calendar.getTimeInMillis())) {
            tpd.setMinTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        } else {
            tpd.setMinTime(0, 0, 0);
        }
        tpd.show(fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
    }

}
