/*
 * Click listener that only dismisses the dialog passed in; it serves as the decline button on the
 * 2018 cancel page.
 */
package com.telletro.ekyc;

import android.app.Dialog;
import android.view.View;

final public class Cancel2018DismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public Cancel2018DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
