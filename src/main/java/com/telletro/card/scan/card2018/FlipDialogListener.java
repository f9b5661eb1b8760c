/*
 * Handles the flip page's actions when a verificationCallback drives the flip dialog, mapping them
 * onto the activity. Proceed dismisses the dialog, stops voice-over and starts the back scan with
 * the stored state. A confirmed cancel ends the flow with result 0, and a denied cancel only
 * dismisses.
 */
package com.telletro.card.scan.card2018;

import android.app.Dialog;
import android.view.WindowManager;

import com.telletro.callback.CancelAction;
import com.telletro.callback.FlipAction;
import com.telletro.utils.IntegrateHKIDApi;

import card.model.CardState;

public final class FlipDialogListener implements FlipAction.OnFlipActionListener {

    public final Card2018Activity activity;
    public final Dialog dialog;
    public final CardState cardState;

    public FlipDialogListener(final Dialog dialog, final CardState cardState, final Card2018Activity activity) {
        this.activity = activity;
        this.dialog = dialog;
        this.cardState = cardState;
    }

    @Override
    public void onCancelPressed() {
        final CancelAction cancelAction = new CancelAction();
        cancelAction.setOrientation(CancelAction.Orientation.portrait);

        final int dialogTheme = IntegrateHKIDApi.isFullScreen()
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar;
        final Dialog cancelDialog = new Dialog(activity, dialogTheme);
        cancelDialog.setCancelable(false);
        if(IntegrateHKIDApi.isFullScreen()) {

            cancelDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            cancelDialog.getWindow().getAttributes().layoutInDisplayCutoutMode
                    = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        cancelAction.setOnCancelListener(new CancelAction.OnCancelListener() {
            @Override
            public void onCancelConfirm() {
                FlipDialogListener.this.dialog.dismiss();
                activity.setResultAndFinish(0, null);
                cancelDialog.dismiss();
            }

            @Override
            public void onCancelDenied() {
                cancelDialog.dismiss();
            }
        });

        if (!activity.defaultDialog) {
            if (activity.verificationCallback != null) {
                activity.verificationCallback.onCancel(cancelDialog, cancelAction);
                return;
            }
        }

        activity.setResultAndFinish(0, null);

    }

    @Override
    public void onProceedConfirm() {
            // Voice-over is stopped before the back scan starts.
            dialog.dismiss();
            activity.languageTTSHelper.stop();
            Card2018Activity.launchBackScan(activity, cardState);
    }

    @Override
    public void onCancelConfirm() {
        dialog.dismiss();
        activity.setResultAndFinish(0, null);
    }

    @Override
    public void onCancelDenied() {
        dialog.dismiss();
    }
}
