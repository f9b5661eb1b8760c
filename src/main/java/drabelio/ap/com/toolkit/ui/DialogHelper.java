/*
 * Shows the bio screens' dialogs, one at a time: alerts with one or two buttons and the upload's
 * progress dialog.
 */
package drabelio.ap.com.toolkit.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {
    private Context context;
    private Dialog dialog;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void alert(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener,
                      String negativeText, DialogInterface.OnClickListener negativeListener) {
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setCancelable(false)
            .setPositiveButton(positiveText, positiveListener);
        if (message != null) {
            builder.setMessage(message);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        dialog = builder.show();
    }

    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener,
                                   boolean indeterminate) {
        dismissDialog();
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(message);
        progress.setCancelable(cancelable);
        progress.setOnCancelListener(cancelListener);
        progress.setIndeterminate(indeterminate);
        progress.show();
        dialog = progress;
    }

    public void dismissDialog() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public void forceDismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void release() {
        dialog = null;
        context = null;
    }
}
