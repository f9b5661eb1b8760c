/*
 * Positive-button handler for the default invalid-card alert: reports onRecaptureConfirm first,
 * then dismisses the dialog given to onClick.
 */
package com.telletro.ekyc.card2003;

import android.content.DialogInterface;

import com.telletro.callback.InvalidCardAction;

public final class InvalidCardDialogListener implements DialogInterface.OnClickListener{
    private final InvalidCardAction action;

    public InvalidCardDialogListener(InvalidCardAction action){
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        action.getOnInvalidCardActionListener().onRecaptureConfirm();
        dialog.dismiss();
    }
}
