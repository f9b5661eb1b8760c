/*
 * Cancel handler for the custom liveness alert: a cancel reports onProceedConfirm just as the
 * confirm button does, then dismisses the stored dialog, so both exits lead the same way.
 */
package com.telletro.ekyc.card2003;

import android.app.Dialog;
import android.content.DialogInterface;

import com.telletro.callback.LivenessAlertAction;

public final class LivenessAlertCancelListener implements DialogInterface.OnCancelListener{
    private final LivenessAlertAction action;
    private final Dialog dialog;

    public LivenessAlertCancelListener(Dialog dialog, LivenessAlertAction action){
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        action.getOnAlertListener().onProceedConfirm();
        dialog.dismiss();
    }
}
