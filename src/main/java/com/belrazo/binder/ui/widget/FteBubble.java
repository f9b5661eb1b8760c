/*
 * The bubble of a first-time tip (sharing content, starting a conversation), which the tip popups
 * (BubbleView's BubblePopupWindow) show beside their anchor. Declared nowhere in the tree; written
 * from its callers, which make it in code or find it in the tip layout: a plain container.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FteBubble extends FrameLayout {

    public FteBubble(Context context) {
        super(context);
    }

    public FteBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
