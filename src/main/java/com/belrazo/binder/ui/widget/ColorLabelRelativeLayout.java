/*
 * A timeline row with a coloured label (TimelineListAdapter's meet and invitation rows, coloured with
 * the branding's meet and main colours). Declared nowhere in the tree; written from that caller: its
 * one member `a(int)` (the name as the caller has it) sets the label colour, drawn as a strip along
 * the row's start edge.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ColorLabelRelativeLayout extends RelativeLayout {

    private final Paint labelPaint = new Paint();
    private boolean hasLabel;

    public ColorLabelRelativeLayout(Context context) {
        this(context, null);
    }

    public ColorLabelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Sets the label colour. */
    public void setLabelColor(int color) {
        labelPaint.setColor(color);
        hasLabel = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hasLabel) {
            float width = 4 * getResources().getDisplayMetrics().density;
            canvas.drawRect(0, 0, width, getHeight(), labelPaint);
        }
    }
}
