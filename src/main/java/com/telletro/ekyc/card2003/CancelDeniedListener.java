/*
 * No-button handler for the cancel page: makes its button unclickable before calling
 * onCancelDenied, so quick repeated taps report only once, then dismisses the dialog, mirroring
 * the yes button's handling in onCancel.
 */
package com.telletro.ekyc.card2003;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.telletro.callback.CancelAction;

public final class CancelDeniedListener implements View.OnClickListener{
    private final Button button;
    private final CancelAction action;
    private final Dialog dialog;

    public CancelDeniedListener(Button button, CancelAction action, Dialog dialog){
        this.button = button;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        button.setClickable(false);
        action.getOnCancelListener().onCancelDenied();
        dialog.dismiss();
    }
}
