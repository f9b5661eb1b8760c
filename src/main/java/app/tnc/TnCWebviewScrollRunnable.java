/*
 * Scrolls the terms web view when run, after being posted to it from the done button.
 */
package app.tnc;

import com.sc.retail.tnc.databinding.TncWebviewFragmentBinding;
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TnCWebviewScrollRunnable implements Runnable {

    public final TnCWebviewDialogFragment fragment;

    public TnCWebviewScrollRunnable(TnCWebviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TnCWebviewDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(
                fragment, "this$0");

        // The binding is read when the runnable runs, not when it was posted.
        TncWebviewFragmentBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        // pageDown(true) jumps to the bottom of the content rather than moving a single page.
        binding.getTncWebViewShow().pageDown(true);
    }
}
