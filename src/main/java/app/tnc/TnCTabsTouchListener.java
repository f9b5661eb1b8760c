/*
 * Reports touches on a view in the tabbed terms dialog to the hosting activity as user
 * interaction, then passes the touch on.
 */
package app.tnc;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.sc.retail.tnc.ui.TnCWebViewTabsDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TnCTabsTouchListener implements View.OnTouchListener {

    public final TnCWebViewTabsDialogFragment fragment;

    public TnCTabsTouchListener(TnCWebViewTabsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TnCWebViewTabsDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(
                fragment, "this$0");

        Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, and the report is skipped then.
        if (activity != null)
            activity.onUserInteraction();

        view.performClick();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
