/*
 * OK-button handler for the custom liveness alert: it reports onProceedConfirm to the alert
 * action's listener, then dismisses the dialog it was built with, so the alert closes only after
 * the listener call returns.
 */
package com.telletro.ekyc.card2018;

import android.app.Dialog;
import android.view.View;

import com.telletro.callback.LivenessAlertAction;

public final class LivenessAlertConfirmListener implements View.OnClickListener {
    public final LivenessAlertAction mAction;
    public final Dialog mDialog;

    public LivenessAlertConfirmListener(Dialog dialog, LivenessAlertAction action) {
        this.mAction = action;
        this.mDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.mAction.getOnAlertListener().onProceedConfirm();
        this.mDialog.dismiss();
    }

}
