/*
 * Click handler for the proceed button on the custom flip page: reports onProceedConfirm to the
 * flip action's listener, then dismisses the dialog it was built with.
 */
package com.telletro.ekyc.card2003;

import android.app.Dialog;
import android.view.View;

import com.telletro.callback.FlipAction;

public final class FlipProceedListener implements View.OnClickListener{
    private final FlipAction action;
    private final Dialog dialog;

    public FlipProceedListener(Dialog dialog, FlipAction action){
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        action.getOnFlipActionListener().onProceedConfirm();
        dialog.dismiss();
    }
}
