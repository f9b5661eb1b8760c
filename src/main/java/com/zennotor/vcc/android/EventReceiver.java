/*
 * Forwards every broadcast with a non-empty action to ChatHeadService by starting it with the
 * action string under ChatHeadService.COMMAND_MESSAGE. It does no filtering of its own, so
 * ChatHeadService decides which actions matter. Null intents and null or empty actions are
 * dropped.
 */
package com.zennotor.vcc.android;

import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

public class EventReceiver extends InjectingBroadcastReceiver {

    private Context context;

    @Override
    public void onReceive( Context context, Intent intent ) {
        Timber.d("Receive event:%s", intent);
        this.context = context;

        if ( intent == null ) {
            return;
        }

        String action = intent.getAction();
        Timber.d("Receive event action:%s", action);
        if ( action != null && !action.isEmpty() ) {
            Intent serviceIntent = new Intent(context, ChatHeadService.class);
            serviceIntent.putExtra( ChatHeadService.COMMAND_MESSAGE, action );
            context.startService(serviceIntent);
        }
    }
}
