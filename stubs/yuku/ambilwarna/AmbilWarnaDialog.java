/*
 * Stand-in for AmbilWarna (yuku.ambilwarna), which no registry serves: a colour picker dialog.
 * It offers the starting colour: OK gives it back, Cancel cancels.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;

public class AmbilWarnaDialog {
    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    private final AlertDialog dialog;

    public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, OnAmbilWarnaListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onOk(this, color))
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onCancel(this))
                .setOnCancelListener(d -> listener.onCancel(this))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
