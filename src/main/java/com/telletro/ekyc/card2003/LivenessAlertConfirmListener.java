/*
 * Confirm button handler for the custom liveness alert: tells the alert action's listener to
 * proceed, then dismisses the dialog it was built with, in that order.
 */
package com.telletro.ekyc.card2003;

import android.app.Dialog;
import android.view.View;

import com.telletro.callback.LivenessAlertAction;

public final class LivenessAlertConfirmListener implements View.OnClickListener{
    private final LivenessAlertAction action;
    private final Dialog dialog;

    public LivenessAlertConfirmListener(Dialog dialog, LivenessAlertAction action){
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        action.getOnAlertListener().onProceedConfirm();
        dialog.dismiss();
    }
}
