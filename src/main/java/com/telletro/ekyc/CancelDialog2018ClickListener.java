/*
 * On click, shows a full-screen confirmation page over a Capture2018Activity. Confirming ends the
 * activity with RESULT_CANCELED; declining only dismisses the page through
 * Cancel2018DismissListener.
 */
package com.telletro.ekyc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ekyc.ui.LocalizedTextProvider;

import com.telletro.ekyc.card2018.Capture2018Activity;

public final class CancelDialog2018ClickListener implements View.OnClickListener {
    public final Capture2018Activity activity;

    public CancelDialog2018ClickListener(Capture2018Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.tlk_custom_cancel_page);

        TextView instructionView = (TextView) dialog.findViewById(R.id.tlk_cancel_instr);
        instructionView.setText(LocalizedTextProvider.getString(EkycPromptKey.UI_CANCEL_PAGE_INSTR));

        Button confirmButton = (Button) dialog.findViewById(R.id.tlk_cancel_confirm);
        confirmButton.setText(LocalizedTextProvider.getString(EkycPromptKey.UI_BTN_YES));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // An empty intent is returned, so the caller gets the cancel code with no extras.
                // Dismissing right after finish closes the dialog before the activity is
                // destroyed, so its window does not outlive the activity.
                activity.setResult(Activity.RESULT_CANCELED, intent);
                activity.finish();
                dialog.dismiss();
            }
        });

        Button cancelButton = (Button) dialog.findViewById(R.id.tlk_cancel_denied);
        cancelButton.setText(LocalizedTextProvider.getString(EkycPromptKey.UI_BTN_NO));
        // Declining leaves the activity and its capture state as they were.
        Cancel2018DismissListener dismissListener = new Cancel2018DismissListener(dialog);
        cancelButton.setOnClickListener(dismissListener);

        dialog.show();
    }
}
