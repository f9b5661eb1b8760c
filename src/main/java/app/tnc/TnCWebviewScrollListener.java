/*
 * Watches the terms view scroll and sets the fragment's scrollReachedEnd flag to true the first
 * time the view can no longer scroll down.
 */
package app.tnc;

import android.view.View;

import com.sc.retail.tnc.ui.TnCWebviewDialogFragment;

import fd0.o_2;

public final class TnCWebviewScrollListener implements View.OnScrollChangeListener {

    public final TnCWebviewDialogFragment fragment;

    public TnCWebviewScrollListener(TnCWebviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        TnCWebviewDialogFragment fragment = this.fragment;
        int defaultIndex = TnCWebviewDialogFragment.DEFAULT_INDEX;
        o_2.f(
                fragment, "this$0");

        boolean hasBottomScroll = !view.canScrollVertically(1);
        Object value = fragment.scrollReachedEnd.d();
        o_2.c(value);
        boolean isBottom = ((Boolean) value).booleanValue();

        // The write happens only when the flag is false and the bottom is reached, so the flag
        // stays true; scrolling back up never clears it.
        if (!isBottom && hasBottomScroll) {
            fragment.scrollReachedEnd.i(Boolean.valueOf(hasBottomScroll));
        }
    }
}
