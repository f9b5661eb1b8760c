/*
 * Click listener that only dismisses the given dialog; it serves as the decline button on the main
 * card cancel page.
 */
package com.telletro.ekyc;

import android.app.Dialog;
import android.view.View;

final public class CancelMainCardDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelMainCardDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
