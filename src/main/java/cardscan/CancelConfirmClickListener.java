/*
 * Yes-button handler of the 2018 flip dialog's cancel page (the SDK's class; the tree lacked it):
 * makes its button unclickable so repeated taps end the flow once, dismisses the page and ends
 * the capture as cancelled (result 0), as the other cancel pages do.
 */
package cardscan;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.telletro.card.scan.card2018.Card2018Activity;

public final class CancelConfirmClickListener implements View.OnClickListener {
    private final Card2018Activity activity;
    private final Button button;
    private final Dialog dialog;

    public CancelConfirmClickListener(Card2018Activity activity, Button button, Dialog dialog) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        button.setClickable(false);
        dialog.dismiss();
        activity.setResultAndFinish(Activity.RESULT_CANCELED, null);
    }
}
