/*
 * One key of the dial pad, declared nowhere in the tree; written from DialpadFragment, which reports
 * the key's touches to its OnPressedListener itself (press on touch down, release on touch up).
 * The key reports to the listener what arrives without a touch: an accessibility click is a press
 * and a release. A key is clickable, so it keeps getting the touch after the down event.
 */
package com.belrazo.binder.ui.call.uc.dialpad;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

public class DialpadKeyButton extends FrameLayout {

    public interface OnPressedListener {
        void onPressed(View view, boolean pressed);
    }

    private OnPressedListener onPressedListener;

    public DialpadKeyButton(Context context) {
        super(context);
        setClickable(true);
    }

    public DialpadKeyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public DialpadKeyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    public void setOnPressedListener(OnPressedListener listener) {
        onPressedListener = listener;
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        if (action == AccessibilityNodeInfo.ACTION_CLICK && onPressedListener != null) {
            onPressedListener.onPressed(this, true);
            onPressedListener.onPressed(this, false);
            return true;
        }
        return super.performAccessibilityAction(action, arguments);
    }
}
