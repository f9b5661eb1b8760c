/*
 * Forwards each size change to a single registered listener, after the superclass has handled it,
 * so the listener sees the new and the previous width and height. onLayout only delegates to the
 * superclass.
 */
package com.belrazo.binder.ui.pageview.annotation.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLinearLayout extends LinearLayout {
    private OnResizeListener resizeListener;

    public ResizeLinearLayout(Context context) {
        super(context);
    }
    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ResizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
         super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (resizeListener != null) {
            resizeListener.OnResize(w, h, oldw, oldh);
        }
    }

    /**
     * Holds one listener; a new call replaces the previous one, and null stops the callbacks.
     */
    public void setOnResizeListener(OnResizeListener l) {
        this.resizeListener = l;
    }

    public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh);
    }

}
