/*
 * Scrolls the terms web view when run, after being posted to it from the done button.
 */
package app.tnc;

import app.binding.TnCDialogBinding;

import com.sc.retail.tnc.ui.TnCWebviewDialogFragment;

import fd0.o_2;

public final class TnCWebviewScrollRunnable implements Runnable {

    public final TnCWebviewDialogFragment fragment;

    public TnCWebviewScrollRunnable(TnCWebviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TnCWebviewDialogFragment fragment = this.fragment;
        o_2.f(
                fragment, "this$0");

        // The binding is read when the runnable runs, not when it was posted.
        TnCDialogBinding binding = fragment.binding;
        o_2.c(binding);
        // pageDown(true) jumps to the bottom of the content rather than moving a single page.
        binding.webView.pageDown(true);
    }
}
