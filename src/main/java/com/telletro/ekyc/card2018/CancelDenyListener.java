/*
 * No-button handler for the cancel confirmation dialog: it first makes its own button unclickable
 * so repeated taps cannot report twice, then calls onCancelDenied on the action's listener and
 * dismisses the dialog.
 */
package com.telletro.ekyc.card2018;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.telletro.callback.CancelAction;

public final class CancelDenyListener implements View.OnClickListener {
    public final Button mButton;
    public final CancelAction mAction;
    public final Dialog mDialog;

    public CancelDenyListener(Button button, CancelAction action, Dialog dialog) {
        this.mButton = button;
        this.mAction = action;
        this.mDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.mButton.setClickable(false);
        this.mAction.getOnCancelListener().onCancelDenied();
        this.mDialog.dismiss();
    }

}
