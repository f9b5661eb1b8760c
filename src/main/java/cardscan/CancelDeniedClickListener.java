/*
 * No-button handler of the 2018 flip dialog's cancel page (the SDK's class; the tree lacked it):
 * makes its button unclickable so repeated taps count once and dismisses the page, leaving the
 * flip dialog under it.
 */
package cardscan;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

public final class CancelDeniedClickListener implements View.OnClickListener {
    private final Button button;
    private final Dialog dialog;

    public CancelDeniedClickListener(Button button, Dialog dialog) {
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        button.setClickable(false);
        dialog.dismiss();
    }
}
