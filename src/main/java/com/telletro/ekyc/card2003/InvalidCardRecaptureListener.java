/*
 * Recapture button handler for the custom invalid-card page; the dialog is dismissed before
 * onRecaptureConfirm is called, the reverse of the default dialog's handler.
 */
package com.telletro.ekyc.card2003;

import android.app.Dialog;
import android.view.View;

import com.telletro.callback.InvalidCardAction;

public final class InvalidCardRecaptureListener implements View.OnClickListener{
    private final Dialog dialog;
    private final InvalidCardAction action;

    public InvalidCardRecaptureListener(Dialog dialog, InvalidCardAction action){
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        action.getOnInvalidCardActionListener().onRecaptureConfirm();
    }
}
