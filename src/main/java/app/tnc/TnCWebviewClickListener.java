/*
 * Forwards clicks to the fragment's static onAcceptClick, holding no state besides the fragment
 * reference.
 */
package app.tnc;

import android.view.View;

import com.sc.retail.tnc.ui.TnCWebviewDialogFragment;

public final class TnCWebviewClickListener implements View.OnClickListener {

    public final TnCWebviewDialogFragment fragment;

    public TnCWebviewClickListener(TnCWebviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TnCWebviewDialogFragment.onAcceptClick(this.fragment);
    }
}
