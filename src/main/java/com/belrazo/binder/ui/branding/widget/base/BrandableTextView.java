/*
 * A text view in the organisation's branding: when it is attached, its text takes the subclass's
 * normal text colour and its compound drawables the subclass's colour filter.
 */
package com.belrazo.binder.ui.branding.widget.base;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class BrandableTextView extends AppCompatTextView {

    public BrandableTextView(Context context) {
        super(context);
    }

    public BrandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract ColorFilter getNormalColorFilter();

    public abstract int getNormalTextColor();

    public void refreshColorState() {
        super.setTextColor(getNormalTextColor());
        ColorFilter filter = getNormalColorFilter();
        for (Drawable d : getCompoundDrawables()) {
            if (d != null) {
                d.mutate().setColorFilter(filter);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshColorState();
    }
}
