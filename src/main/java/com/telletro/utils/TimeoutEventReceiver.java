/*
 * A broadcast receiver that calls onFinishActivity on its TimerCallback for any broadcast it
 * receives. ACTION is the action string defined for it.
 */
package com.telletro.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telletro.card.scan.TimerCallback;

public class TimeoutEventReceiver extends BroadcastReceiver {
    public static final String ACTION = "TIMEOUTACTION";
    private TimerCallback timerCallback;

    /**
     * Leaves timerCallback null, so onReceive does nothing.
     */
    public TimeoutEventReceiver() {
    }

    public TimeoutEventReceiver(TimerCallback timerCallback) {
        this.timerCallback = timerCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (timerCallback != null) {
            timerCallback.onFinishActivity();
        }
    }
}
