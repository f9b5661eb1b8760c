/*
 * Positive-button handler of the default flip alert: it tells the flip action's listener to
 * proceed, then cancels the dialog passed to onClick rather than dismissing it.
 */
package com.telletro.ekyc.card2018;

import android.content.DialogInterface;

import com.telletro.callback.FlipAction;

public final class FlipDialogProceedListener implements DialogInterface.OnClickListener {
    public final FlipAction mAction;

    public FlipDialogProceedListener(FlipAction action) {
        this.mAction = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.mAction.getOnFlipActionListener().onProceedConfirm();
        dialog.cancel();
    }

}
