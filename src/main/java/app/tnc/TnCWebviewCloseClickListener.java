/*
 * Forwards clicks from the view it is set on to the fragment's static onDownloadClick, keeping
 * only the fragment reference.
 */
package app.tnc;

import android.view.View;

import com.sc.retail.tnc.ui.TnCWebviewDialogFragment;

public final class TnCWebviewCloseClickListener implements View.OnClickListener {

    public final TnCWebviewDialogFragment fragment;

    public TnCWebviewCloseClickListener(TnCWebviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TnCWebviewDialogFragment.onDownloadClick(this.fragment);
    }
}
