/*
 * Base of the component's broadcast receivers (headphone, phone state, SMS, events). A receiver
 * that takes its dependencies from the CoreComponent overrides inject() and calls it from
 * onReceive; the base handles no broadcast itself. Written from its subclasses.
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
