/*
 * Detects soft-keyboard transitions on every global layout pass by comparing the window's visible
 * frame with the root view height, and reports them through a Function1 callback on the UI thread.
 * The keyboardVisible flag on the shared feedback.KeyboardVisibilityListener holds the last reported state. It changes
 * only on a transition, so the callback fires once per change and not on every layout pass.
 */
package app.feedback;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final feedback.KeyboardVisibilityListener state;
    public final Activity activity;
    public final Function1 callback;

    public KeyboardVisibilityListener(
            final feedback.KeyboardVisibilityListener state,
            final Activity activity,
            final Function1 callback
    ) {
        this.state = state;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onGlobalLayout() {
        feedback.KeyboardVisibilityListener state = this.state;
        Activity activity = this.activity;
        Function1 callback = this.callback;

        Intrinsics.checkNotNullParameter(state, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(callback, "$callback");

        Rect r = new Rect();
        state.view.getWindowVisibleDisplayFrame(r);
        int height = state.view.getRootView().getHeight();
        // Example: a root height of 2000 and a visible bottom of 1200 give a heightDiff of 800,
        // which is above the 300 threshold, so the first branch is taken.
        int heightDiff = height - r.bottom;
        // The keyboard counts as shown when it covers more than 15% of the root view
        boolean visible = ((double) heightDiff) > ((double) height) * 0.15;
        if (visible) {
            if (!state.keyboardVisible) {
                state.keyboardVisible = true;
                activity.runOnUiThread(new KeyboardShownRunnable(callback));
            }
        } else if (state.keyboardVisible) {
            state.keyboardVisible = false;
            activity.runOnUiThread(new KeyboardHiddenRunnable(callback));
        }

    }
}
