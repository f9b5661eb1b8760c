/*
 * The text field of a bubble or text tag while it is edited: the typed text in the tag's font
 * colour, drawn over an outline of the tag's outline colour and stroke width (the tag's look).
 * Declared nowhere in the tree; written from its callers (BubbleEditFragment, which sets the
 * colours and the stroke width from the tag data, and BubbleTagEditFragment, which finds it in the
 * tag layout and reads its text).
 */
package com.belrazo.binder.ui.annotation.pageview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OutlinedEditText extends AppCompatEditText {

    private Integer outlineColor;
    private float strokeWidth;
    /** Set while onDraw swaps the text colour, so the swap asks for no new frame. */
    private boolean drawingOutline;

    public OutlinedEditText(Context context) {
        super(context);
    }

    public OutlinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutlinedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFontColor(int color) {
        setTextColor(color);
    }

    public void setOutlineColor(int color) {
        this.outlineColor = color;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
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
