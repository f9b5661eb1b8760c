/*
 * Positive-button handler for the default flip alert: reports onProceedConfirm to the flip
 * action's listener, then closes the dialog with cancel.
 */
package com.telletro.ekyc.card2003;

import android.content.DialogInterface;

import com.telletro.callback.FlipAction;

public final class FlipConfirmListener implements DialogInterface.OnClickListener{
    private final FlipAction action;

    public FlipConfirmListener(FlipAction action){
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        action.getOnFlipActionListener().onProceedConfirm();
        dialog.cancel();
    }
}
