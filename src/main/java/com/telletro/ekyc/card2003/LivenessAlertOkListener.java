/*
 * Positive-button handler for the default liveness alert: reports onProceedConfirm to the alert
 * action's listener, then dismisses the alert passed to onClick.
 */
package com.telletro.ekyc.card2003;

import android.content.DialogInterface;

import com.telletro.callback.LivenessAlertAction;

public final class LivenessAlertOkListener implements DialogInterface.OnClickListener{
    private final LivenessAlertAction action;

    public LivenessAlertOkListener(LivenessAlertAction action){
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        action.getOnAlertListener().onProceedConfirm();
        dialog.dismiss();
    }
}
