/*
 * Shrinking a meeting to a floating window over other apps (MeetFloatingManager with the
 * floating view its layout inflates and that view's MeetFloatingPresenterImpl): with no meeting in
 * progress (no meeting server) the meeting screen's switch to floating shows nothing; the window,
 * when shown (showAgain), is added over other apps, and the meeting's end (event 257 on the meeting
 * events) closes it.
 */
package com.belrazo.meetfloating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.belrazo.binder.ui.meet.MeetEventRegistry;
import com.belrazo.binder.ui.meet.floating.MeetFloatViewImpl;
import com.belrazo.sdk.ChatClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetFloatingManagerTest {

    @Before
    public void setUp() {
        ChatClient.initialize(RuntimeEnvironment.getApplication());
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The floating meeting windows added to the window manager (an activity's own window is not one). */
    private static List<View> floatingWindows() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(windowManager);
        List<View> windows = new ArrayList<>();
        for (View view : shadow.getViews()) {
            if (view instanceof MeetFloatViewImpl) {
                windows.add(view);
            }
        }
        return windows;
    }

    @Test
    public void withoutAMeetingNothingFloats() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        MeetFloatingManager.getInstance().switchToFloating2(0, activity);

        assertFalse(MeetFloatingManager.getInstance().isFloating());
        assertEquals(0, floatingWindows().size());
    }

    @Test
    public void theFloatingWindowClosesWhenTheMeetingEnds() {
        MeetFloatingManager.getInstance().showAgain();

        assertTrue(MeetFloatingManager.getInstance().isFloating());
        assertEquals(1, floatingWindows().size());

        MeetEventRegistry.dispatchEvent(new MeetEventRegistry.SingleObjectPayload(257));

        assertFalse(MeetFloatingManager.getInstance().isFloating());
        assertEquals(0, floatingWindows().size());
    }
}
