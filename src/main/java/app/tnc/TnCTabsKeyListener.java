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
        // Only back key events are marked handled; other keys reach the dialog's
        // own default key handling and its content.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
