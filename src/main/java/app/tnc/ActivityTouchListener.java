/*
 * Reports touches to a given activity through onUserInteraction, performs a click, and returns
 * false so the view still handles the touch itself.
 */
package app.tnc;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class ActivityTouchListener implements View.OnTouchListener {

    public final FragmentActivity activity;

    public ActivityTouchListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.activity != null)
            this.activity.onUserInteraction();

        view.performClick();
        return false;
    }
}
