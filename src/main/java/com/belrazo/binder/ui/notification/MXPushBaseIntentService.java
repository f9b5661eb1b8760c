/*
 * Receives intents from the push broadcast receiver on an IntentService worker thread and passes
 * only intents with the push action to the subclass's onPushReceived. The receiver picks which
 * subclass to start from the static class name held here. Every handled intent releases the wake
 * lock the receiver took, whether or not the subclass succeeds.
 */
package com.belrazo.binder.ui.notification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.belrazo.util.Log;

public abstract class MXPushBaseIntentService extends IntentService {

    private static final String TAG = "MXPushBaseIntentService";

    public static final String INTENT_FROM_BELRAZO_PUSH_MESSAGE = "com.belrazo.push.intent.RECEIVE";

    public static final String PERMISSION_BELRAZO_PUSH_RECEIVE = "com.belrazo.push.permission.RECEIVE";
    public static final String PERMISSION_BELRAZO_PUSH_SEND = "com.belrazo.push.permission.SEND";

    /**
     * Shared with MXPushBroadcastReceiver; while it is null the receiver falls back to a name
     * built from the package.
     */
    private static String pushIntentServiceClassName;

    public static String getPushIntentServiceClassName() {
        return pushIntentServiceClassName;
    }

    public static void setPushIntentServiceClassName(String service) {
        pushIntentServiceClassName = service;
    }

    public MXPushBaseIntentService(){
        super("PushIntentService");
    }

    public abstract void onPushReceived(Context context, Intent intent);

    @Override
    public final void onHandleIntent(Intent intent) {
        Log.i(TAG, "onHandleIntent called with intent:" + intent);
        final Context applicationContext = getApplicationContext();
        final String action = intent.getAction();
        try {
            if (INTENT_FROM_BELRAZO_PUSH_MESSAGE.equals(action)) {
                onPushReceived(applicationContext, intent);
            }
        } finally {
            // Inside finally, so the wake lock is released even when onPushReceived throws.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }
}
