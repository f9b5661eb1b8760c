/*
 * Static helpers for incoming push intents. Validity checks and message text are handed to
 * MXNotificationHelper, while the type code is computed here from the intent extras.
 */
package com.belrazo.sdk.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrazo.binder.ui.notification.MXNotificationHelper;
import com.belrazo.util.Log;

public class NotificationHelper {
    private final static String TAG = NotificationHelper.class.getSimpleName();

    public static boolean isValidRemoteNotification(Intent intent) {
        Log.d(TAG, "isValidRemoteNotification called.");
        return MXNotificationHelper.preProcessMXNotification(intent);
    }

    /**
     * Returns 0 when there are no extras or no action_loc_key, 300 for exactly
     * service_request_action, and 200 for any other key starting with an uppercase M. The check is
     * case-sensitive, so "m1" gives 100, as does any other key.
     */
    public static int getValidNotificationType(Intent intent) {
        Log.d(TAG, "getValidNotificationType() called.");
        // The intent itself must be non-null, since getExtras is called on it directly.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return 0;
        }
        String notificationKey = bundle.getString("action_loc_key");
        if (notificationKey == null) {
            return 0;
        }
        if (notificationKey.equals("service_request_action")) {
            return 300;
        } else if (notificationKey.startsWith("M")){
            return 200;
        }
        return 100;
    }

    public static String getNotificationMessageText(Context context, Intent intent) {
        Log.d(TAG, "getNotificationMessageText called.");
        return MXNotificationHelper.getMXNotificationText(context, intent);
    }
}
