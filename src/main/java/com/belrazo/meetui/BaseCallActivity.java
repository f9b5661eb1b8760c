/*
 * Builds Intents that launch the activity class returned by Navigator.getActivity(4). One carries
 * the caller's extras, the other a panel id and orientation, and both are tagged with the call
 * type.
 */
package com.belrazo.meetui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.common.Navigator;

public abstract class BaseCallActivity extends MXActivity {

    public static Intent createIntent(Context context, Bundle args, int callType) {
        Intent intent = new Intent(context, Navigator.getActivity(4));
        // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK.
        // Activity contexts keep the caller's task.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (args != null) {
            intent.putExtras(args);
        }
        // Added after the extras, so it overrides any "call_type" already present in args.
        intent.putExtra("call_type", callType);
        return intent;
    }

    public static Intent createPanelIntent(Context context, int panelId, int panelOrientation, int callType) {
        Intent intent = new Intent(context, Navigator.getActivity(4));
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("panel_id", panelId);
        intent.putExtra("floating_orientation", panelOrientation);
        intent.putExtra("call_type", callType);
        return intent;
    }

}
