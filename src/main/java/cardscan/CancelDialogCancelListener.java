/*
 * Cancel handler of the 2018 flip dialog's cancel page (the SDK's class; the tree lacked it): a
 * page cancelled by the system counts as "no": the page goes and the flip dialog stays.
 */
package cardscan;

import android.app.Dialog;
import android.content.DialogInterface;

import com.telletro.card.scan.card2018.Card2018Activity;

public final class CancelDialogCancelListener implements DialogInterface.OnCancelListener {
    private final Card2018Activity activity;
    private final Dialog dialog;

    public CancelDialogCancelListener(Card2018Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
    }
}
