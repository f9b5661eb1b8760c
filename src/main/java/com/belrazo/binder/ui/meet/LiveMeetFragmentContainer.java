/*
 * A FrameLayout that reports confirmed single taps on itself or its children to an optional
 * listener, without taking those touches away from them. Every touch event goes to a gesture
 * detector first and is then dispatched normally.
 */
package com.belrazo.binder.ui.meet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.belrazo.binder.ui.app.ApplicationDelegate;

import androidx.core.view.GestureDetectorCompat;

public class LiveMeetFragmentContainer extends FrameLayout {
    private GestureDetectorCompat gestureDetector = new GestureDetectorCompat(ApplicationDelegate.getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if(motionEventListener != null) {
                motionEventListener.onClickUp();
            }
            // Returning false marks the tap as not consumed by the detector.
            return false;
        }
    });


    public LiveMeetFragmentContainer(Context context) {
        super(context);
    }

    public LiveMeetFragmentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public LiveMeetFragmentContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored and super always dispatches the event, so child views
        // still receive every touch.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * May be null; the tap handler checks for null before calling it.
     */
    private onMotionEventListener motionEventListener;

    public void setMotionEventListener(onMotionEventListener listener) {
        this.motionEventListener = listener;
    }

    public interface onMotionEventListener {
        void onClickUp();
    }
}
