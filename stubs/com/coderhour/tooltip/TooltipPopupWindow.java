/*
 * Stand-in for the coderhour tooltip (com.coderhour.tooltip), which no registry serves: a popup
 * that shows its content beside an anchor rectangle or view.
 */
package com.coderhour.tooltip;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class TooltipPopupWindow extends PopupWindow {
    public int position;
    private RectF anchorRect;
    private View anchorView;

    public TooltipPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setAnchorRect(RectF rect) {
        anchorRect = rect;
    }

    public void setAnchorView(View view) {
        anchorView = view;
    }

    public void setBackgroundColor(int color) {
        getContentView().setBackgroundColor(color);
    }

    public void setBackgroundColorRes(int colorRes) {
        getContentView().setBackgroundColor(getContentView().getContext().getColor(colorRes));
    }

    public void setDismissOnTouchOutside() {
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void showAtAnchor(View parent) {
        int x = 0;
        int y = 0;
        if (anchorRect != null) {
            x = (int) anchorRect.left;
            y = (int) anchorRect.bottom;
        } else if (anchorView != null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            x = location[0];
            y = location[1] + anchorView.getHeight();
        }
        showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }
}
