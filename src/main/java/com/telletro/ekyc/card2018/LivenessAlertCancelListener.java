/*
 * Cancel handler for the custom liveness alert: a cancelled dialog, such as one closed with the
 * back key, is treated like OK, calling onProceedConfirm and then dismissing the stored dialog.
 */
package com.telletro.ekyc.card2018;

import android.app.Dialog;
import android.content.DialogInterface;

import com.telletro.callback.LivenessAlertAction;

public final class LivenessAlertCancelListener implements DialogInterface.OnCancelListener{
    public final LivenessAlertAction mAction;
    public final Dialog mDialog;

    public LivenessAlertCancelListener(Dialog dialog, LivenessAlertAction action) {
        this.mAction = action;
        this.mDialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.mAction.getOnAlertListener().onProceedConfirm();
        this.mDialog.dismiss();
    }
}
