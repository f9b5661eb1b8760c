/*
 * The meetings calendar's date view page (CalendarFragment): every meet the calendar hands its
 * pages, past ones too, by scheduled start with its date and time, the accept and decline of the
 * upcoming page going to the calendar, which it is given as the page's schedule data adapter.
 * Declared nowhere in the tree; written from its caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.os.Bundle;
import android.text.format.DateUtils;

import com.belrazo.sdk.meet.model.Meet;

public class ScheduleDateViewFragment extends CalendarUpcomingFragment {

    public static ScheduleDateViewFragment newInstance(Bundle args) {
        ScheduleDateViewFragment fragment = new ScheduleDateViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setScheduleDataAdapter(MeetActionListener scheduleDataAdapter) {
        setActionListener(scheduleDataAdapter);
    }

    @Override
    public boolean isShown(Meet meet) {
        return true;
    }

    @Override
    public CharSequence getTimeText(Meet meet) {
        return DateUtils.formatDateTime(getContext(), meet.getScheduleStartTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }
}
