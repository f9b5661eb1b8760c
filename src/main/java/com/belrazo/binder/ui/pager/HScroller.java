/*
 * Horizontal scroll container that decides, per touch event, whether to take a gesture away from
 * its single child. It refuses to intercept when the registered OnHScrollListener vetoes
 * scrolling, when a pinch is in progress, or when the tap detector consumes the event, so taps and
 * zooms reach the child. In every other case ScrollView's own logic decides. Every constructor
 * builds both detectors through initScaleGestureDetector, and onSizeChanged keeps the first child
 * sized to the viewport.
 */
package com.belrazo.binder.ui.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.belrazo.util.Log;

public class HScroller extends HorizontalScrollView {
    private static final String logTag = "HScroller";

    private ScaleGestureDetector scaleDetector;
    public GestureDetector mGestureDetector;
    private OnHScrollListener scrollListener;

    /**
     * Consulted at the start of every intercept; returning false stops this view from stealing the
     * gesture from its child.
     */
    public interface OnHScrollListener {
        boolean canScroll(HScroller scroller);
    }

    public HScroller(Context context) {
        super(context);
        initScaleGestureDetector(context);
    }

    public HScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleGestureDetector(context);
    }

    public HScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleGestureDetector(context);
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Returns null when there are no children; otherwise casts the first child to ViewGroup, since
     * a HorizontalScrollView holds at most one direct child.
     */
    public ViewGroup getFirstChid() {
        ViewGroup vg = null;
        if (getChildCount() == 0) {
            return vg;
        }
        vg = (ViewGroup) getChildAt(0);
        return vg;
    }

    /**
     * Called from every constructor, so both detectors exist before the first touch reaches
     * onInterceptTouchEvent.
     */
    public void initScaleGestureDetector(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        mGestureDetector = new GestureDetector(context, new GestureListener(), null, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int oldAction = ev.getAction();
        boolean bRet = false;
        OnHScrollListener l = scrollListener;
        // A veto returns before the detectors run, so events that arrive while scrolling is vetoed
        // never reach them.
        if (l != null && !l.canScroll(this)) {
            return false;
        }
        // The scale detector is fed every event that passes the veto; while two fingers are
        // pinching, interception is refused so the child receives the zoom.
        if (scaleDetector.onTouchEvent(ev) && scaleDetector.isInProgress()) {
            return false;
        }
        // GestureListener returns true for single tap up and double tap, so those events are left
        // to the child instead of being intercepted.
        if (mGestureDetector.onTouchEvent(ev)) {
            return false;
        }

        // An IllegalArgumentException from the superclass is swallowed, leaving bRet false so the
        // event is not intercepted.
        try {
            bRet = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        }
        Log.d(logTag, "MXHScrollView", "ScrollView onInterceptTouchEvent" + " bRet=" + bRet + " ev=" + ev.getAction() + " oldAction=" + oldAction);
        return bRet;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(logTag, "HScrollView", "onSizeChanged width=" + getWidth() + " height=" + getHeight());
        if (getChildCount() > 0) {
            ViewGroup child = (ViewGroup) getChildAt(0);
            if (child.getWidth() != 0) {
                child.getHeight();
            }
        }
        // Pins the child's bounds to the new viewport, e.g. resizing to 800x600 lays it out at
        // (0,0)-(800,600) whatever its measured width was.
        ViewGroup first = getFirstChid();
        if (first != null) {
            first.layout(0, 0, w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Any IllegalArgumentException is logged and the event is reported as unhandled (false).
        boolean bRet = false;
        try {
            int oldAction = ev.getAction();
            bRet = super.onTouchEvent(ev);
            Log.d(logTag, "MXHScrollView",
                "ScrollView onTouchEvent bRet=" + bRet + " ev=" + ev.getAction() + " oldAction=" + oldAction);
        } catch (IllegalArgumentException e) {
            Log.e(logTag, "MXHScrollView", "e=" + e.getMessage());
        }
        return bRet;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.d(HScroller.getLogTag(), "", "VScrollView onDoubleTap");
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d(HScroller.getLogTag(), "", "VScrollView onSingleTapUp");
            return true;
        }
    }

    public void setOnHScrollListener(OnHScrollListener l) {
        scrollListener = l;
    }

    /**
     * Returning true lets the detector start a scale, which is what makes isInProgress true in
     * onInterceptTouchEvent.
     */
    public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }
    }

}
