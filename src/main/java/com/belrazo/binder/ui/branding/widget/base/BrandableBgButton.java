/*
 * Base of the branded buttons with a filled background: the background shows the pressed
 * drawable while pressed and the normal one otherwise, and the text takes the matching
 * foreground colour. Subclasses supply the drawables and colours; they are read each time the
 * button is attached to a window. Declared nowhere in the tree; written from BrandingBgButton and
 * its neighbour BrandableImageView.
 */
package com.belrazo.binder.ui.branding.widget.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public abstract class BrandableBgButton extends AppCompatButton {

    public BrandableBgButton(Context context) {
        super(context);
    }

    public BrandableBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandableBgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract Drawable getNormalBgDrawable();

    public abstract int getNormalFgColor();

    public abstract Drawable getPressedBgDrawalbe();

    public abstract int getPressedFgColor();

    public void refreshBrandingState() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, getPressedBgDrawalbe());
        background.addState(new int[]{}, getNormalBgDrawable());
        setBackground(background);
        setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{getPressedFgColor(), getNormalFgColor()}));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshBrandingState();
    }
}
