/*
 * Dialing into a meeting by phone (DialInFragment with its DialInPresenterImpl, as the
 * meeting screen opens it): with no meeting in progress (no meeting server) the screen has no
 * call-in number of its own; a region chosen in the region list (result 11) shows its location and
 * number, and tapping the number asks to confirm the dial (MXAlertDialog, "Dial").
 */
package com.belrazo.meet.dialin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.sdk.ChatClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialInFragmentTest {

    @Test
    public void aChosenRegionsNumberIsDialledAfterConfirming() {
        Application app = RuntimeEnvironment.getApplication();
        ChatClient.initialize(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialInFragment fragment = new DialInFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        TextView number = root.findViewById(R.id.tv_number);
        assertEquals("", number.getText().toString());

        fragment.onActivityResult(11, Activity.RESULT_OK, new Intent()
                .putExtra("extra_key_location", "Singapore").putExtra("extra_key_number", "+65 6000 0000"));

        assertEquals("Singapore", ((TextView) root.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("+65 6000 0000", number.getText().toString());

        number.performClick();

        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(MXAlertDialog.class.getName(), confirm.getComponent().getClassName());
        assertEquals(R.string.Dial, confirm.getIntExtra("@alert_dialog_param_positive_msg@", 0));
        assertTrue(confirm.getStringExtra("@alert_dialog_param_message@").startsWith(app.getString(R.string.Dial_confirm)));
    }

    @Test
    public void aConfirmedNumberIsCalledBeforeTheMeetHasMyRoster() {
        Application app = RuntimeEnvironment.getApplication();
        ChatClient.initialize(app);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialInFragment fragment = new DialInFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        DialInFragment.getPresenter(fragment).onSelectPhoneNumber("+6560000000");

        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getData().toString().startsWith("tel:+6560000000,,,"));
    }
}
