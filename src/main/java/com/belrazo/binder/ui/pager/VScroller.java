/*
 * Vertical scroll container that never intercepts touches, so the child always receives every
 * gesture, and that scrolls itself after dispatch instead. dispatchTouchEvent hands the event down
 * first. If the event was handled and shouldHandleTouch agrees, it then drives ScrollView's
 * scrolling by calling onTouchEvent directly. shouldHandleTouch applies the OnVScrollListener veto
 * plus the pinch and tap detectors. onInterceptTouchEvent runs it too, and dispatchTouchEvent then
 * reuses that result, so the detectors see each event once. onSizeChanged keeps the first child at
 * the viewport size.
 */
package com.belrazo.binder.ui.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.belrazo.util.Log;

public class VScroller extends ScrollView {
    private static final String logTag = "VScroller";

    private OnVScrollListener scrollListener;
    private ScaleGestureDetector scaleDetector;
    public GestureDetector mGestureDetector;
    private boolean interceptFed;
    private boolean interceptResult;

    public interface OnVScrollListener {
        boolean canScroll(VScroller scroller);
    }

    public VScroller(Context context) {
        super(context);
        initScaleGestureDetector(context);
    }

    public VScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleGestureDetector(context);
    }

    public VScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleGestureDetector(context);
    }

    public static String getLogTag() {
        return logTag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Scrolling only follows an event that was reported as handled; an unhandled event skips
        // onTouchEvent entirely.
        interceptFed = false;
        boolean bRet = super.dispatchTouchEvent(ev);
        Log.d(logTag, "MXScrollView", "ScrollView dispatchTouchEvent bRet=" + bRet + " ev=" + ev.getAction());
        // The && short-circuits, so shouldHandleTouch and its detectors run here only when bRet is
        // true and the intercept path has not already fed this event.
        if (bRet && (interceptFed ? interceptResult : shouldHandleTouch(ev))) {
            onTouchEvent(ev);
        }
        return bRet;
    }

    /**
     * Returns null with no children; otherwise returns the first child cast to ViewGroup.
     */
    public ViewGroup getFirstChid() {
        ViewGroup vg = null;
        if (getChildCount() == 0) {
            return vg;
        }
        vg = (ViewGroup) getChildAt(0);
        return vg;
    }

    public void initScaleGestureDetector(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        mGestureDetector = new GestureDetector(context, new GestureListener(), null, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean bRet = false;
        // The result is kept for dispatchTouchEvent; the call feeds the detectors the events seen
        // on the intercept path.
        interceptResult = shouldHandleTouch(ev);
        interceptFed = true;
        // super still runs so ScrollView sees the event stream, but its answer is only logged;
        // returning false keeps the children receiving every event.
        bRet = super.onInterceptTouchEvent(ev);
        Log.d(logTag, "MXScrollView", "ScrollView onInterceptTouchEvent bRet=" + bRet + " ev=" + ev.getAction());
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(logTag, "VScrollView", "onSizeChanged width=" + getWidth() + " height=" + getHeight());
        Log.d(logTag, "VScrollView", "onSizeChanged w:h=(" + w + ":" + h + ") oldwh=(" + oldw + ":" +oldh + ")");
        // Forces the child's bounds to the new size, e.g. w=720 and h=1280 give (0,0)-(720,1280).
        ViewGroup first = getFirstChid();
        if (first != null) {
            first.layout(0, 0, w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean bRet = false;
        try {
            // An IllegalArgumentException is swallowed, leaving bRet false.
            bRet = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        }
        Log.d(logTag, "MXScrollView", PagerText.concatWithFlag("ScrollView onTouchEvent bRet=", bRet));
        return bRet;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.d(VScroller.getLogTag(), "", "VScrollView onDoubleTap");
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d(VScroller.getLogTag(), "", "VScrollView onSingleTapUp");
            return true;
        }
    }

    public void setOnVScrollListener(OnVScrollListener l) {
        scrollListener = l;
    }

    /**
     * Returns false when the listener vetoes scrolling, when a pinch is in progress, or when the
     * gesture detector consumed a single tap up or double tap, and true otherwise. A veto returns
     * before either detector sees the event.
     */
    private boolean shouldHandleTouch(MotionEvent ev) {
        OnVScrollListener l = scrollListener;
        if (l != null && !l.canScroll(this)) {
            return false;
        }
        if (scaleDetector.onTouchEvent(ev) && scaleDetector.isInProgress()) {
            return false;
        }
        if (mGestureDetector.onTouchEvent(ev)) {
            return false;
        }
        return true;
    }

    public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets a pinch start, so isInProgress becomes true in
            // shouldHandleTouch.
            return true;
        }
    }

}
