/*
 * A colour of the annotation palette: a radio button drawn as a dot of its colour, sized by the
 * current stroke size, which the action panel broadcasts to every palette button it observes.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.Observable;
import java.util.Observer;

public class ColorButton extends AppCompatRadioButton implements Observer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int filledColor;
    private int strokeSize = 1;

    public ColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
    }

    public int getFilledColor() {
        return filledColor;
    }

    public void setFilledColor(int color) {
        filledColor = color;
        paint.setColor(color);
        invalidate();
    }

    public int getStrokeSize() {
        return strokeSize;
    }

    public void setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
        invalidate();
    }

    @Override
    public void update(Observable observable, Object value) {
        if (value instanceof Integer) {
            setStrokeSize((Integer) value);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 4f + strokeSize;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(radius, Math.min(getWidth(), getHeight()) / 2f), paint);
    }
}
