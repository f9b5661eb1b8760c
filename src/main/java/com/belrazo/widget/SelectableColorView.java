/*
 * Draws a square with rounded corners, filled in a chosen color, and outlines it in strokeColor
 * when selected. Each setter stores its value and calls invalidate, so the next onDraw paints with
 * it.
 */
package com.belrazo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class SelectableColorView extends View {
    /* Fill paint color */
    private int filledColor;
    private boolean selected;
    private RectF rect;
    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * Cyan is used until setStrokeColor is called.
     */
    private int strokeColor = Color.CYAN;

    public SelectableColorView(Context context) {
        super(context);
        fillPaint = new Paint();
        rect = new RectF();
        strokePaint = new Paint();
        initStrokePaint();

    }

    private void initStrokePaint() {
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline width is 10 pixels and is set once, in the constructor.
        strokePaint.setStrokeWidth(10);
        strokePaint.setColor(strokeColor);
    }

    public int getFilledColor() {
        return filledColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        int w = getWidth();
        int tmp;
        // Both sides are clamped to the smaller dimension, so the shape is a square anchored at
        // the top-left. For example, a 120x80 view draws 80x80. When the sides are equal, the swap
        // leaves them unchanged.
        if (h > w) {
            h = w;
        } else if (h < w) {
            w = h;
        } else {
            tmp = h;
            h = w;
            w = tmp;
        }
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(filledColor);
        fillPaint.setStyle(Paint.Style.FILL);
        rect.set(0, 0, w, h);
        // Corner radius is 15 on both axes, for the fill and for the outline alike.
        canvas.drawRoundRect(rect, 15, 15, fillPaint);

        if (selected) {
            // The outline reuses the fill's rect and radii and is drawn over the fill.
            canvas.drawRoundRect(rect, 15, 15, strokePaint);
        }
    }

    public void setFilledColor(int color) {
        filledColor = color;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.selected = selected;
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        strokePaint.setColor(strokeColor);
        invalidate();
    }
}
