/*
 * The spinning progress wheel of the initializing, survey, resources and image-preview screens: an
 * arc of the bar colour that turns while the view is shown.
 */
package com.zennotor.vcc.android.activities.initializing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressWheel extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float startAngle = 0f;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(Color.GRAY);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(Color.TRANSPARENT);
    }

    /** The full circle drawn under the turning arc. */
    public void setRimColor(int rimColor) {
        rimPaint.setColor(rimColor);
        invalidate();
    }

    /** The wheel turns while it is shown; this starts it drawing. */
    public void spin() {
        invalidate();
    }

    public int getBarColor() {
        return barPaint.getColor();
    }

    public void setBarColor(int barColor) {
        barPaint.setColor(barColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(1f, Math.min(getWidth(), getHeight()) / 10f);
        barPaint.setStrokeWidth(stroke);
        rimPaint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(bounds, 0f, 360f, false, rimPaint);
        canvas.drawArc(bounds, startAngle, 270f, false, barPaint);
        startAngle = (startAngle + 6f) % 360f;
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
