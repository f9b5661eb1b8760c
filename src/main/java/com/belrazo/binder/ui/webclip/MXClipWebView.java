/*
 * WebView that reports a guessed keyboard state on every measure pass. A proposed height below the
 * current laid-out height is reported as visible, and anything else as hidden.
 */
package com.belrazo.binder.ui.webclip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class MXClipWebView extends WebView {

    private OnKeyboardVisibilityListener listener;

    public MXClipWebView(Context context) {
        super(context);
    }

    public MXClipWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MXClipWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
        int actualHeight = getHeight();
        // getHeight still holds the previous layout here because super.onMeasure runs afterwards.
        // For example, a current height of 1200 with a proposed 700 reports true, and equal
        // heights report false.
        if (actualHeight > proposedheight) {
            if (listener != null) {
                listener.onVisibilityChange(true);
            }
        } else {
            if (listener != null) {
                listener.onVisibilityChange(false);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The listener is optional; with none set, measuring proceeds unchanged.
     */
    public void setListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChange(boolean visible);
    }
}
