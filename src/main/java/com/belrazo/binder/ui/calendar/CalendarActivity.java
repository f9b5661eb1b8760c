/*
 * Shows a MeetCalendarFragment in the calendar_fragment container and passes arguments that turn
 * on lazy loading and a back button.
 */
package com.belrazo.binder.ui.calendar;

import android.os.Bundle;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.calendar.MeetCalendarFragment;

public class CalendarActivity extends MXActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        super.setContentView(R.layout.activity_calendar);
        int i = R.id.calendar_fragment;
        // The fragment is added only when the container is empty, so on recreation the restored
        // fragment is reused rather than joined by a second copy.
        if (FragmentUtil.findFragmentById(getSupportFragmentManager(), i) == null) {
            super.getIntent();
            MeetCalendarFragment meetCalendarFragment = new MeetCalendarFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("intent_boolean_lazyLoad", true);
            bundle2.putBoolean("show_back", true);
            FragmentUtil.addFragmentById(getSupportFragmentManager(), meetCalendarFragment, bundle2, i);
        }
    }
}
