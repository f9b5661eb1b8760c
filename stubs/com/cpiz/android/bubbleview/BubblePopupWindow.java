/*
 * Stand-in for cpiz's BubbleView (com.cpiz.android.bubbleview), which no registry serves: a popup
 * window that shows a bubble view beside an anchor.
 */
package com.cpiz.android.bubbleview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {
    public BubblePopupWindow(View contentView, View bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setCancelOnTouch() {
        getContentView().setOnClickListener(v -> dismiss());
    }

    public void showArrowTo(View anchor, RelativePos pos, int marginH, int marginV) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + marginH, location[1] + marginV);
    }
}
