/*
 * Touch listener that gives every event first to the owner's pan detector and then to its scale
 * detector, so both see the same event stream.
 */
package profile.crop;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CropTouchListener implements View.OnTouchListener {
    public final CropGestureHandler owner;

    public CropTouchListener(CropGestureHandler scale) {
        this.owner = scale;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CropGestureHandler owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.panDetector.onTouchEvent(motionEvent);
        owner.scaleDetector.onTouchEvent(motionEvent);
        // 1 == MotionEvent.ACTION_UP
        if (motionEvent.getAction() == 1) {
            owner.callback.onRelease();
            // Both paths return true, so the view consumes every event, including the ACTION_UP
            // that triggers onRelease.
            return true;
        }
        return true;
    }
}
