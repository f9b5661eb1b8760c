/*
 * Base of customer video's broadcast receivers: a receiver that fills its fields from the core
 * component overrides inject() and calls it when a broadcast arrives. Written from its subclasses;
 * neither method does anything here.
 */
package com.zennotor.vcc.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InjectingBroadcastReceiver extends BroadcastReceiver {

    public void inject() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
