/*
 * Handles the done button of the terms dialog. When the flag given at construction is true it
 * accepts: it reports user interaction, dismisses through the fragment's dialog helper if the
 * fragment is cancelable, then runs the fragment's accept callback if one is set. Otherwise, when
 * dismissible is set, it posts a scroll of the web view.
 */
package app.tnc;

import android.app.Activity;
import android.view.View;

import com.sc.retail.tnc.databinding.TncWebviewFragmentBinding;
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TnCWebviewDoneClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so a listener built while this was not true keeps taking the scroll
     * branch until a new listener replaces it.
     */
    public final Boolean flag;
    public final TnCWebviewDialogFragment fragment;
    public final boolean dismissible;

    public TnCWebviewDoneClickListener(Boolean enabled, TnCWebviewDialogFragment fragment, boolean dismissible) {
        this.flag = enabled;
        this.fragment = fragment;
        this.dismissible = dismissible;
    }

    @Override
    public final void onClick(View view) {
        Boolean enabled = this.flag;
        TnCWebviewDialogFragment fragment = this.fragment;
        boolean dismissible = this.dismissible;
        Intrinsics.checkNotNullParameter(
                fragment, "this$0");

        if (Intrinsics.areEqual(enabled, Boolean.TRUE)) {
            Activity activity = fragment.getActivity();
            if (activity != null)
                activity.onUserInteraction();
            // Dismissal comes before the callback, so the callback runs with the dialog already
            // dismissed whenever the fragment is cancelable.
            if (fragment.getCancelable())
                fragment.getDialogHelper().dismiss();

            Function0<Unit> callback = fragment.getOnAcceptCallback();
            if (callback != null) {
                callback.invoke();
                return;
            }
            return;
        }

        // Not yet accepted: scroll the content one page further instead.
        if (dismissible) {
            TncWebviewFragmentBinding binding = fragment.getBinding();
            Intrinsics.checkNotNull(binding);
            binding.getTncWebViewShow().post(new TnCWebviewScrollRunnable(fragment));
        }
    }
}
