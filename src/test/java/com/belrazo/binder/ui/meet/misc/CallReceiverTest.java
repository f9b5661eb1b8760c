/*
 * A phone call during a meeting (CallReceiver, registered in the manifest for the phone's call
 * state): an answered call leaves the meeting's VoIP and voice, and its end restores them; a
 * missed call was never taken, so nothing is restored.
 */
package com.belrazo.binder.ui.meet.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallReceiverTest {

    @Test
    public void answeredCallPausesTheMeetingVoipUntilItEnds() {
        callState(TelephonyManager.EXTRA_STATE_RINGING);
        callState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        List<String> requests = meetingRequests();
        assertEquals(2, requests.size());
        assertEquals("saveAndLeaveVoip: no meeting in progress", requests.get(0));
        assertEquals("disableVoiceInMeeting: no meeting in progress", requests.get(1));

        callState(TelephonyManager.EXTRA_STATE_IDLE);
        requests = meetingRequests();
        assertEquals(4, requests.size());
        assertEquals("restoreVoip: no meeting in progress", requests.get(2));
        assertEquals("enableVoiceInMeeting: no meeting in progress", requests.get(3));
    }

    @Test
    public void missedCallRestoresNothing() {
        callState(TelephonyManager.EXTRA_STATE_RINGING);
        callState(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(0, meetingRequests().size());
    }

    private static void callState(String state) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The VoIP and voice requests the receiver made of the meeting (the other lines are its meeting log). */
    private static List<String> meetingRequests() {
        List<String> requests = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LiveMeetManager")) {
            if (item.msg.endsWith("no meeting in progress")) {
                requests.add(item.msg);
            }
        }
        return requests;
    }
}
