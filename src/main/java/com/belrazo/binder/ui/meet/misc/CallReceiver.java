/*
 * Pauses the live meeting's VoIP audio while a phone call is active and restores it when the call
 * ends. Outgoing-call start and incoming-call answer both go to handleCallStarted. Outgoing end,
 * incoming end and missed call all go to handleCallEnded. The static isVoipLeft flag ties the two
 * together, so VoIP is restored only after this class has itself left it.
 */
package com.belrazo.binder.ui.meet.misc;

import android.content.Context;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.mvp.PhoneStateReceiver2;
import com.belrazo.util.Log;

import java.util.Date;

public class CallReceiver extends PhoneStateReceiver2 {
    private static final String logTag = "CallReceiver";

    /**
     * Static so the flag set when a call starts is still seen by whichever instance handles the
     * call's end.
     */
    private static boolean isVoipLeft = false;

    private void handleCallStarted() {
        Log.i(logTag, "callStarted");

        if (LiveMeetManager.getInst() != null) {
            // Set before leaving VoIP, and only when a meeting manager exists, so an end event
            // with no meeting active restores nothing.
            isVoipLeft = true;
            LiveMeetManager.postMeetLog(logTag + " callStarted");
            LiveMeetManager.getInst().saveAndLeaveVoip();
            LiveMeetManager.getInst().disableVoiceInMeeting();
        }
    }

    private void handleCallEnded() {
        Log.i(logTag, "callEnded: isVoipLeft={}", isVoipLeft);
        // A missed call also arrives here; with isVoipLeft false, because no call was ever taken
        // during the meeting, nothing is restored.
        boolean wasVoipLeft = isVoipLeft;
        isVoipLeft = false;
        if (LiveMeetManager.getInst() != null && wasVoipLeft) {
            LiveMeetManager.postMeetLog(logTag + " callEnded");
            LiveMeetManager.getInst().restoreVoip();
            LiveMeetManager.getInst().enableVoiceInMeeting();
        }
    }

    @Override
    public void onOutgoingCallStarted(Context ctx, String number, Date start) {
        handleCallStarted();
    }

    @Override
    public void onIncomingCallAnswered(Context ctx, String number, Date start) {
        handleCallStarted();
    }

    @Override
    public void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {
        Log.i(logTag, "onOutgoingCallEnded");
        handleCallEnded();
    }

    @Override
    public void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {
        Log.i(logTag, "onIncomingCallEnded");
        handleCallEnded();
    }

    @Override
    public void onMissedCall(Context ctx, String number, Date start) {
        Log.i(logTag, "onMissedCall");
        handleCallEnded();
    }

}
