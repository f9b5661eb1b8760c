/*
 * A meeting's knock-in prompt (KnockInMeetDialogFragment, made by its Builder): a join request
 * names the user and shows the approve/deny row, whose buttons reach the listener; without one the
 * prompt says more attendees are waiting and shows the bottom bar instead of the row.
 */
package com.belrazo.meetui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KnockInMeetDialogFragmentTest {

    private final List<View> clicked = new ArrayList<>();

    private View show(KnockInMeetDialogFragment.Builder builder) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KnockInMeetDialogFragment dialog = builder.build(clicked::add);
        dialog.show(activity.getSupportFragmentManager(), "knock");
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog.getView();
    }

    @Test
    public void joinRequestNamesTheUserAndOffersApproveAndDeny() {
        View view = show(new KnockInMeetDialogFragment.Builder().setMessage("Ann").setShowApprove(true));

        String message = ((TextView) view.findViewById(R.id.tv_msg)).getText().toString();
        assertTrue(message, message.contains("Ann"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_layout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.bottom).getVisibility());

        View approve = view.findViewById(R.id.btn_approve);
        approve.performClick();
        assertEquals(1, clicked.size());
        assertSame(approve, clicked.get(0));
    }

    @Test
    public void withoutAJoinRequestMoreAttendeesAreWaiting() {
        View view = show(new KnockInMeetDialogFragment.Builder().setMessage("Ann").setCount(3));

        assertEquals(view.getContext().getString(R.string.more_attendees_are_waiting_for_you_to_join_the_meet),
                ((TextView) view.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.btn_layout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.bottom).getVisibility());
    }
}
