/*
 * Reports touches on a view in the single-page terms dialog to the hosting activity as user
 * interaction, then passes the touch on.
 */
package app.tnc;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.sc.retail.tnc.ui.TnCWebviewDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TnCWebviewTouchListener implements View.OnTouchListener {

    public final TnCWebviewDialogFragment fragment;

    public TnCWebviewTouchListener(TnCWebviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TnCWebviewDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(
                fragment, "this$0");

        Activity activity = fragment.getActivity();
        // getActivity is null after the fragment detaches, and the report is then skipped.
        if (activity != null)
            activity.onUserInteraction();

        view.performClick();
        // Returning false leaves the event unconsumed, so the view still runs its own touch
        // handling.
        return false;
    }
}
