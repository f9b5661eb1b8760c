/*
 * A bubble tag's text shown read-only (the page viewer's bubble tooltip): the text in the tag's
 * font colour, size and typeface, drawn over an outline of the tag's outline colour and stroke
 * width, the way OutlinedEditText draws it while the tag is edited (it is that field, with no keys,
 * focus or field background). Declared nowhere in the tree; written from its caller
 * (BasePageViewFragment.showBubbleText). The size is in pixels, as the tag stores it
 * (BubbleEditFragment converts the same stored size so that it draws in pixels).
 */
package com.belrazo.binder.ui.annotation.pageview.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public class OutlinedTextView extends OutlinedEditText {

    public OutlinedTextView(Context context, Integer textColor, float textSize, Integer outlineColor,
                            float strokeWidth, Typeface typeface) {
        super(context);
        setKeyListener(null);
        setFocusable(false);
        setBackground(null);
        if (outlineColor != null) {
            setOutlineColor(outlineColor);
        }
        setStrokeWidth(strokeWidth);
        if (textColor != null) {
            setTextColor(textColor);
        }
        if (textSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
