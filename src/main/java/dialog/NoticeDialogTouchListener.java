package dialog;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sc.ui_components.dialog.NoticeDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports every touch on a notice dialog's view to the hosting activity as user interaction, then
 * fires the view's click.
 */
public final class NoticeDialogTouchListener implements View.OnTouchListener {
    public final NoticeDialogFragment fragment;

    public NoticeDialogTouchListener(NoticeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();
        // getActivity returns null when the fragment is not attached, so the report is skipped
        // then.
        if (activity != null) {
            activity.onUserInteraction();
        }
        view.performClick();
        // Returning false leaves the touch unconsumed, so the view still handles the event in its
        // normal way.
        return false;
    }
}
