/*
 * Turns phone-state and outgoing-call broadcasts into call events that subclasses handle.
 * onReceive maps the state extra to a TelephonyManager state. onCallStateChanged compares that
 * state with the last one to choose between outgoing start, incoming answer, missed call and the
 * two kinds of call end. All tracking fields are static, so a call stays known across receiver
 * instances. Example: RINGING, OFFHOOK, IDLE gives onIncomingCallAnswered and then
 * onIncomingCallEnded, while OFFHOOK, IDLE gives onOutgoingCallStarted and then
 * onOutgoingCallEnded.
 */
package com.belrazo.mvp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.belrazo.util.Log;

import java.util.Date;

/**
 * Common phone state receiver that reports call start, answer, miss and end events.
 */

public abstract class PhoneStateReceiver2 extends BroadcastReceiver {
    private static final String TAG = "g";

    /**
     * Set on ringing or on an outgoing offhook, and shared by the start and end events of the same
     * call.
     */
    private static Date callStartTime;

    /**
     * Filled from the outgoing-call broadcast or from the number in the ringing intent.
     */
    private static String phoneNumber;

    private static boolean incoming;

    /**
     * Starts at IDLE, so an IDLE report before any call is dropped as a repeat.
     */
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;

    public PhoneStateReceiver2() {
    }

    public abstract void onIncomingCallAnswered(Context context, String incomingNumber, Date startTime);

    public abstract void onIncomingCallEnded(Context context, String incomingNumber, Date startTime, Date endTime);

    public abstract void onMissedCall(Context context, String incomingNumber, Date startTime);

    public abstract void onOutgoingCallEnded(Context context, String outgoingNumber, Date startTime, Date endTime);

    public abstract void onOutgoingCallStarted(Context context, String outgoingNumber, Date startTime);

    private void onCallStateChanged(Context context, int select, String incomingNumber) {
        // Repeated reports of the same state are dropped, so each event fires once per transition.
        if (lastState == select) {
            return;
        }
        switch (select) {
            case TelephonyManager.CALL_STATE_RINGING: {
                incoming = true;
                callStartTime = new Date();
                phoneNumber = incomingNumber;
                break;
            }
            case TelephonyManager.CALL_STATE_OFFHOOK: {
                //When this state occurs, and your app had no previous state change,
                // you know that the user is making a call to the number
                // held in phoneNumber. Alternatively, if your app has a
                // previous state change of "RINGING", you know that the user
                // has answered an incoming call with the number held in phoneNumber.
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    incoming = false;
                    callStartTime = new Date();

                    onOutgoingCallStarted(context, phoneNumber, callStartTime);
                } else {
                    // The number is the stored phoneNumber saved when ringing, and
                    // the start time is the time ringing began.
                    onIncomingCallAnswered(context, phoneNumber, callStartTime);
                }
                break;
            }
            case TelephonyManager.CALL_STATE_IDLE: {
                Log.i(TAG, "onCallStateChanged: lastState={}, isIncoming={}", lastState, incoming);
                // Going idle straight from ringing means the call was missed.
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    onMissedCall(context, phoneNumber, callStartTime);
                } else if (incoming) {
                    // The end time is taken now; the start time is the ringing or offhook time
                    // recorded earlier.
                    onIncomingCallEnded(context, phoneNumber, callStartTime, new Date());
                } else {
                    onOutgoingCallEnded(context, phoneNumber, callStartTime, new Date());
                }
                break;
            }
        }
        // Recorded last so that the comparisons above still see the previous state.
        lastState = select;
    }

    /**
     * Handles the state of both Incoming and Outgoing Calls.
     */

    @Override
    public void onReceive(Context context, Intent intent) {

        // The outgoing-call broadcast only records the dialled number; the OFFHOOK state that
        // follows reports the call start.
        if ("android.intent.action.NEW_OUTGOING_CALL".equals(intent.getAction())) {
            phoneNumber = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");

        } else {
            String state = intent.getStringExtra("state");
            String incomingNumber = intent.getStringExtra("incoming_number");
            // Broadcasts without a state extra are ignored.
            if (TextUtils.isEmpty(state)) {
                return;
            }

            // An unrecognised state string falls back to IDLE.
            int select = TelephonyManager.CALL_STATE_IDLE;
            if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                select = TelephonyManager.CALL_STATE_IDLE;
            } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                select = TelephonyManager.CALL_STATE_OFFHOOK;
            } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                select = TelephonyManager.CALL_STATE_RINGING;
            }

            onCallStateChanged(context, select, incomingNumber);
        }
    }
}
