/*
 * Recapture-button handler for the custom invalid card dialog: it asks the invalid card action's
 * listener to recapture through onRecaptureConfirm, then dismisses the dialog it was built with.
 */
package com.telletro.ekyc.card2018;

import android.app.Dialog;
import android.view.View;

import com.telletro.callback.InvalidCardAction;

public final class InvalidCardConfirmListener implements View.OnClickListener {
    public final InvalidCardAction mAction;
    public final Dialog mDialog;

    public InvalidCardConfirmListener(Dialog dialog, InvalidCardAction action) {
        this.mAction = action;
        this.mDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.mAction.getOnInvalidCardActionListener().onRecaptureConfirm();
        this.mDialog.dismiss();
    }

}
