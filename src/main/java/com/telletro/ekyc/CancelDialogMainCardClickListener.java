/*
 * On click, shows the confirmation page for MainCardCaptureActivity. Unlike the card-specific
 * versions, confirming goes through the activity's cancelAndFinish, and speech is stopped both
 * before the page opens and on confirm.
 */
package com.telletro.ekyc;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ekyc.ui.LocalizedTextProvider;

public final class CancelDialogMainCardClickListener implements View.OnClickListener {
    public final MainCardCaptureActivity activity;

    public CancelDialogMainCardClickListener(MainCardCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Speech is stopped first so a spoken prompt does not keep playing over the cancel page.
        // ttsHelper is null when the activity failed to read its extras.
        if (activity.ttsHelper != null) {
            activity.ttsHelper.stop();
        }
        final Dialog dialog = new Dialog(activity,android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.tlk_custom_cancel_page);

        TextView instructionView = (TextView) dialog.findViewById(R.id.tlk_cancel_instr);
        instructionView.setText(LocalizedTextProvider.getString(EkycPromptKey.UI_CANCEL_PAGE_INSTR));

        Button confirmButton = (Button) dialog.findViewById(R.id.tlk_cancel_confirm);
        confirmButton.setText(LocalizedTextProvider.getString(EkycPromptKey.UI_BTN_YES));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result and finishing are left to cancelAndFinish. Speech is then stopped and
                // the dialog dismissed along with the activity.
                activity.cancelAndFinish(new Intent());
                if (activity.ttsHelper != null) {
                    activity.ttsHelper.stop();
                }
                dialog.dismiss();
            }
        });

        Button cancelButton = (Button) dialog.findViewById(R.id.tlk_cancel_denied);
        cancelButton.setText(LocalizedTextProvider.getString(EkycPromptKey.UI_BTN_NO));
        CancelMainCardDismissListener dismissListener = new CancelMainCardDismissListener(dialog);
        cancelButton.setOnClickListener(dismissListener);

        dialog.show();
    }
}
