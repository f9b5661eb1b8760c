/*
 * A bubble tag's text shown read-only (the page viewer's bubble tooltip): the text in the tag's
 * font colour, size and typeface, drawn over an outline of the tag's outline colour and stroke
 * width, the way OutlinedEditText draws it while the tag is edited. Declared nowhere in the tree;
 * written from its caller (BasePageViewFragment.showBubbleText). The size is in pixels, as the
 * tag stores it (BubbleEditFragment converts the same stored size so that it draws in pixels).
 */
package com.belrazo.binder.ui.annotation.pageview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class OutlinedTextView extends AppCompatTextView {

    private final Integer outlineColor;
    private final float strokeWidth;
    /** Set while onDraw swaps the text colour, so the swap asks for no new frame. */
    private boolean drawingOutline;

    public OutlinedTextView(Context context, Integer textColor, float textSize, Integer outlineColor,
                            float strokeWidth, Typeface typeface) {
        super(context);
        this.outlineColor = outlineColor;
        this.strokeWidth = strokeWidth;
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

    @Override
    protected void onDraw(Canvas canvas) {
        if (outlineColor != null && strokeWidth > 0) {
            // The outline pass: the same text stroked in the outline colour, then the fill on top.
            drawingOutline = true;
            int textColor = getCurrentTextColor();
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(outlineColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
            drawingOutline = false;
        }
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!drawingOutline) {
            super.invalidate();
        }
    }
}
