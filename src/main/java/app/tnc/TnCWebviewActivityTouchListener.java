/*
 * Reports touches on a terms dialog view to the hosting activity as user interaction before the
 * view handles them.
 */
package app.tnc;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.sc.retail.tnc.ui.TnCWebviewDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TnCWebviewActivityTouchListener implements View.OnTouchListener {

    public final TnCWebviewDialogFragment fragment;

    public TnCWebviewActivityTouchListener(TnCWebviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TnCWebviewDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(
                fragment, "this$0");

        Activity activity = fragment.getActivity();
        // Skipped when getActivity is null, as it is after the fragment detaches.
        if (activity != null)
            activity.onUserInteraction();

        view.performClick();
        // Returning false lets the touch continue to the view's own handling.
        return false;
    }
}
