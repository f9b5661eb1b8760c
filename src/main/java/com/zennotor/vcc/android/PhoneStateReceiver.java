/*
 * Turns telephony state broadcasts into PhoneStateEvent messages on the interaction event
 * aggregator, then branches on the state: idle and off-hook are only logged, and ringing logs the
 * incoming number and tries killCall. onReceive publishes to the aggregator on every phone-state
 * broadcast, so setInteractionEventAggregator must be called before the first broadcast;
 * isRegistered reports whether that has happened. getIntentFilter builds the filter for
 * registering the receiver. killCall is gated by a static flag, and while that flag is false it
 * returns false without touching the telephony service.
 */
package com.zennotor.vcc.android;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import timber.log.Timber;
import com.zennotor.vcc.android.events.device.PhoneStateEvent;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import java.lang.reflect.Method;

public class PhoneStateReceiver extends InjectingBroadcastReceiver {

    /**
     * killCall checks this gate first. While it is false, the reflection path is skipped and every
     * ringing broadcast ends with the "Unable to kill incoming call" log.
     */
    private static Boolean KILL_INCOMING_CALL = false;

    public static String TAG = "PhoneStateReceiver:{}";

    static final public IntentFilter INTENT_FILTER =
            new IntentFilter("android.intent.action.PHONE_STATE");

    /**
     * Returns a new filter on every call, listening only for the phone-state action. Priority 1000
     * places this receiver ahead of lower-priority receivers when the broadcast is delivered in
     * order.
     */
    public static IntentFilter getIntentFilter()
    {
        IntentFilter result = new IntentFilter();
        result.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        result.setPriority(1000);
        return result;
    }

    private IInteractionEventAggregator interactionEventAggregator;

    /**
     * True only once setInteractionEventAggregator has stored a non-null aggregator.
     */
    public boolean isRegistered()
    {
        return interactionEventAggregator != null;
    }

    /**
     * Returns true only when endCall was located and invoked without throwing. Any lookup, access
     * or invocation failure is caught, logged and reported as false, so callers never see an
     * exception.
     */
    public boolean killCall(Context context)
    {
        if (!KILL_INCOMING_CALL)
            return false;

        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            Class classTelephony = Class.forName(telephonyManager.getClass().getName());
            // getDeclaredMethod searches only methods declared on the runtime class itself. A
            // method inherited from a superclass is not found, and the resulting
            // NoSuchMethodException ends in the catch block.
            Method methodGetITelephony = classTelephony.getDeclaredMethod("getITelephony");
            // Switches off Java access checks so that a non-public method can be invoked.
            methodGetITelephony.setAccessible(true);

            Object telephonyInterface = methodGetITelephony.invoke(telephonyManager);
            // The object returned by the first call is searched the same way, by its own runtime
            // class, for endCall.
            Class telephonyInterfaceClass =  Class.forName(telephonyInterface.getClass().getName());

            Method methodEndCall = telephonyInterfaceClass.getDeclaredMethod("endCall");

            methodEndCall.invoke(telephonyInterface);
            return true;
        }
        catch (Exception ex)
        {
            Timber.d("PhoneStateReceiver **"
                    + ex.toString());
        }
        return false;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        Timber.d("PhoneStateReceiver**onReceive");
        if (intent.getAction().equals("android.intent.action.PHONE_STATE"))
        {
            // This state string is compared below against the TelephonyManager state constants.
            // The aggregator also receives it unchanged inside the event.
            String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            Timber.d("PhoneStateReceiver**Call State=" + phoneState);

            // Published before the branch, so subscribers see idle, ringing and off-hook alike,
            // whatever killCall does afterwards.
            interactionEventAggregator.publish(new PhoneStateEvent(phoneState));
            Timber.d("Publish PhoneStateEvent:{}", phoneState);

            if (phoneState.equals(TelephonyManager.EXTRA_STATE_IDLE))
            {
                Timber.d("PhoneStateReceiver**Idle");
            }
            else if (phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING))
            {
                    // Phone number
                    String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    Timber.d("PhoneStateReceiver**Incoming call " + incomingNumber);

                    // The result only decides whether the failure line is logged. The broadcast is
                    // handled the same way either way.
                    boolean killed = killCall(context);
                    if (!killed)
                        Timber.d("PhoneStateReceiver **Unable to kill incoming call");
            }
            else if (phoneState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                Timber.d("PhoneStateReceiver **Offhook");
                Timber.d("requestClientHold from OFFHOOK");
            }
        }
        else if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL"))
        {
            // Outgoing-call broadcasts are logged and otherwise ignored.
            Timber.d("PhoneStateReceiver **outgoing not supported=" + intent.getAction());

        }
        else
        {
            Timber.d("PhoneStateReceiver **unexpected intent.action=" + intent.getAction());

        }
    }

    /**
     * Stores the aggregator that onReceive publishes to. Passing null makes isRegistered return
     * false again.
     */
    public void setInteractionEventAggregator(IInteractionEventAggregator interactionEventAggregator) {
        this.interactionEventAggregator = interactionEventAggregator;
    }
}
