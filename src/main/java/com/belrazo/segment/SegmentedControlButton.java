/*
 * A radio button that draws a solid bar along its bottom edge, with one thickness when checked and
 * another when unchecked, and can upper-case its label. Styling is read once in init from the XML
 * attributes, with the Holo segmented-control style as the fallback. The bar color lives in the
 * Paint that onDraw uses. Text set through setTextCompat follows the all-caps flag, while plain
 * setText does not.
 */
package com.belrazo.segment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.belrazo.binder.R;

public abstract class SegmentedControlButton extends AppCompatRadioButton {
    private boolean allCaps;
    private int selectedLineHeight;
    private int unselectedLineHeight;
    private Paint linePaint;
    private boolean uncheckedBold = true;

    public SegmentedControlButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(attrs, defStyle);
    }

    public void init(AttributeSet attrs, int defStyle) {
        this.linePaint = new Paint();
        this.linePaint.setStyle(Paint.Style.FILL);
        // Without attributes both heights stay 0, and since no method changes them, onDraw never
        // draws a bar.
        if (attrs != null) {
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.SegmentedControlButton, defStyle, R.style.Widget_Holo_SegmentedControl);
            this.allCaps = a.getBoolean(R.styleable.SegmentedControlButton_segTextAllCaps, false);
            // allCaps has to be read before this call, so the text the superclass already inflated
            // is set again in upper case when the flag is on.
            this.setTextCompat(this.getText());
            int lineColor = a.getColor(R.styleable.SegmentedControlButton_segLineColor, 0);
            this.unselectedLineHeight = a.getDimensionPixelSize(R.styleable.SegmentedControlButton_segLineHeightUnselected, 0);
            this.selectedLineHeight = a.getDimensionPixelSize(R.styleable.SegmentedControlButton_segLineHeightSelected, 0);
            this.uncheckedBold = a.getBoolean(R.styleable.SegmentedControlButton_segUncheckedBold, true);
            this.linePaint.setColor(lineColor);
            a.recycle();
        }

    }

    public int getLineColor() {
        return this.linePaint.getColor();
    }

    public int getLineHeightUnselected() {
        return this.unselectedLineHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing is skipped when the color is 0 (fully transparent) or when neither height is
        // positive.
        if (this.linePaint.getColor() != 0 && !(this.selectedLineHeight <= 0 && this.unselectedLineHeight <= 0)) {
            int lineHeight = this.isChecked() ? this.selectedLineHeight : this.unselectedLineHeight;
            if (lineHeight > 0) {
                int width = super.getWidth();
                int height = super.getHeight();
                // Example: with a view height of 48 and a selected height of 4, the checked bar
                // spans the full width from y 44 to y 48.
                Rect line = new Rect(0, height - lineHeight, width, height);
                canvas.drawRect(line, this.linePaint);
            }
        }

    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
    }

    public void setLineColor(int color) {
        this.linePaint.setColor(color);
    }

    public void setTextCompat(CharSequence text) {
        if (this.allCaps) {
            // A null text throws here because of toString; the upper-casing uses the default
            // locale.
            this.setText(text.toString().toUpperCase());
        } else {
            this.setText(text);
        }
    }
}
