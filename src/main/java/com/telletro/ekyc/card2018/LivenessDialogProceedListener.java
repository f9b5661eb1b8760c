/*
 * Positive-button handler of the default liveness alert: it reports onProceedConfirm to the alert
 * action's listener, then dismisses the dialog passed to onClick once that call returns.
 */
package com.telletro.ekyc.card2018;

import android.content.DialogInterface;

import com.telletro.callback.LivenessAlertAction;

public final class LivenessDialogProceedListener implements DialogInterface.OnClickListener {
    public final LivenessAlertAction mAction;

    public LivenessDialogProceedListener(LivenessAlertAction action) {
        this.mAction = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.mAction.getOnAlertListener().onProceedConfirm();
        dialog.dismiss();
    }
}
