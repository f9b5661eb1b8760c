/*
 * Helpers of the chat's conversations (binders), declared nowhere in the tree; written from its
 * callers, with only the members the compiling ones use: the invitation to an organisation that
 * ApplicationDelegate hands on when the user's organisation state changes, shown on the activity
 * in front with the organisation's name.
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.app.AlertDialog;

public final class BinderUtil {

    private BinderUtil() {
    }

    public static void showBizGroupInvitationIfNeeded(Activity activity, String orgId, String orgName) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(orgName)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
