/*
 * An image view in the organisation's branding: when it is attached, its image takes the
 * subclass's colour filter.
 */
package com.belrazo.binder.ui.branding.widget.base;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class BrandableImageView extends AppCompatImageView {

    public BrandableImageView(Context context) {
        super(context);
    }

    public BrandableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract ColorFilter getNormalColorFilter();

    public void refreshColorState() {
        setColorFilter(getNormalColorFilter());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshColorState();
    }
}
