/*
 * Forwards each received broadcast to the push intent service in the same package while holding a
 * wake lock. The service is the one named on MXPushBaseIntentService, or a default built from the
 * package name.
 */
package com.belrazo.binder.ui.notification;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class MXPushBroadcastReceiver extends WakefulBroadcastReceiver{

    public final static String resolveServiceClassName(Context context) {
        String serviceClass =  MXPushBaseIntentService.getPushIntentServiceClassName();
        if(serviceClass == null){
            // For a package such as com.example.app the default becomes
            // com.example.app.MXPushIntentService.
            serviceClass = context.getPackageName() + ".MXPushIntentService";
        }
        return serviceClass;
    }

    public String getServiceClassName(Context context){
        return resolveServiceClassName(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        startWakefulService(context, (intent.setComponent(new ComponentName(context.getPackageName(),
                getServiceClassName(context)))));
        // Only senders of an ordered broadcast get a result back, so the success code is set only
        // in that case.
        if(isOrderedBroadcast()){
            setResultCode(Activity.RESULT_OK);
        }
    }
}
