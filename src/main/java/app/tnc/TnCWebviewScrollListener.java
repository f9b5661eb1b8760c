/*
 * Watches the terms view scroll and sets the fragment's scrollReachedEnd flag to true the first
 * time the view can no longer scroll down.
 */
package app.tnc;

import android.view.View;

import com.sc.retail.tnc.ui.TnCWebviewDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TnCWebviewScrollListener implements View.OnScrollChangeListener {

    public final TnCWebviewDialogFragment fragment;

    public TnCWebviewScrollListener(TnCWebviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        TnCWebviewDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(
                fragment, "this$0");

        boolean hasBottomScroll = !view.canScrollVertically(1);
        Object value = fragment.getScrollReachedEnd().getValue();
        Intrinsics.checkNotNull(value);
        boolean isBottom = ((Boolean) value).booleanValue();

        // The write happens only when the flag is false and the bottom is reached, so the flag
        // stays true; scrolling back up never clears it.
        if (!isBottom && hasBottomScroll) {
            fragment.getScrollReachedEnd().setValue(Boolean.valueOf(hasBottomScroll));
        }
    }
}
