/*
 * Sends every key event on the single-page terms dialog to the fragment's static onBackKey and
 * always returns true, so the dialog's default key handling, back included, never runs.
 */
package app.tnc;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.sc.retail.tnc.ui.TnCWebviewDialogFragment;

public final class TnCWebviewKeyListener implements DialogInterface.OnKeyListener {

    public final TnCWebviewDialogFragment fragment;

    public TnCWebviewKeyListener(TnCWebviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        TnCWebviewDialogFragment.onBackKey(this.fragment, keyCode, event);
        return true;
    }
}
