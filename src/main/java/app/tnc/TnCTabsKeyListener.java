/*
 * Routes every key event on the tabbed terms dialog to the fragment's static handleBackKey.
 */
package app.tnc;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.sc.retail.tnc.ui.TnCWebViewTabsDialogFragment;

public final class TnCTabsKeyListener implements DialogInterface.OnKeyListener {

    public final TnCWebViewTabsDialogFragment fragment;

    public TnCTabsKeyListener(TnCWebViewTabsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        TnCWebViewTabsDialogFragment.handleBackKey(
                this.fragment, keyCode, event);
        // Returning true marks each key event handled whatever handleBackKey did, so the dialog's
        // own default key handling never runs.
        return true;
    }
}
