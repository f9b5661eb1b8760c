/*
 * Opened from a notification tap, it hands the launch intent to MXNotificationHandler and then
 * closes itself. The intent is handed over only once the app delegate is initialized and the SDK
 * reports a logged-in user; otherwise the activity just closes.
 */
package com.belrazo.binder.ui.notification;

import android.content.Intent;
import android.os.Bundle;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.util.Log;

public class MXRemoteNotificationActivity extends MXActivity {

    private final static String TAG = MXRemoteNotificationActivity.class.getSimpleName();

    private void handleNotificationIntent(Intent intent) {

        String caller = getCallingActivity() == null ? "null" : getCallingActivity().flattenToString();
        Log.i(TAG, "calling activity: " + caller);

        // A relaunch from recents would replay the old notification intent, so it is skipped, as
        // is any intent that arrives while a meeting is in progress; the activity finishes in
        // every case.
        if (!isLaunchedFromHistory() && !LiveMeetManager.isMeetInProgress()) {
            MXNotificationHandler.process(this, intent);
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent intent = getIntent();

        if (intent != null) {
            Log.i(TAG, "extras = " + intent);
        }

        // If either check fails, the intent is not processed and the activity just finishes.
        if (ApplicationDelegate.getInstance().isInitialized() && SdkFactory.getBinderSdk().isLoggedIn()) {
            handleNotificationIntent(intent);
        } else {
            super.finish();
        }
    }

    private boolean isLaunchedFromHistory() {

        Intent intent = getIntent();
        if (null == intent) {
            return false;
        }

        return ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0);
    }
}
