/*
 * Forwards clicks to the fragment's static dismissDialog, holding only the fragment reference.
 */
package app.tnc;

import android.view.View;

import com.sc.retail.tnc.ui.TnCWebviewDialogFragment;

public final class TnCWebviewDismissClickListener implements View.OnClickListener {

    public final TnCWebviewDialogFragment fragment;

    public TnCWebviewDismissClickListener(TnCWebviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TnCWebviewDialogFragment.dismissDialog(
                this.fragment);
    }
}
