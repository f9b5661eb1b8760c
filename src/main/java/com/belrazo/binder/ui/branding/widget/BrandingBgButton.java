/*
 * Supplies BrandableBgButton with a rounded rectangle background filled with the organization's
 * branding color, a darker fill for the pressed state, and foreground colors for both states.
 * Every getter reads OrgBranding afresh, so a branding change shows up the next time the base
 * class asks for these values.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableBgButton;
import com.belrazo.color.ColorUtil;

public class BrandingBgButton extends BrandableBgButton {

    public BrandingBgButton(Context context) {
        super(context);
    }

    public BrandingBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingBgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Drawable getNormalBgDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(OrgBranding.getInstance().getBrandingColor());
        drawable.setCornerRadius(getResources().getDimension(R.dimen.brandable_button_corner));
        return drawable;
    }

    @Override
    public int getNormalFgColor() {
        return OrgBranding.getInstance().getBrandingForegroundColor();
    }

    @Override
    public Drawable getPressedBgDrawalbe() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ColorUtil.darken(OrgBranding.getInstance().getBrandingColor(), 0.15F));
        drawable.setCornerRadius(getResources().getDimension(R.dimen.brandable_button_corner));
        return drawable;
    }

    @Override
    public int getPressedFgColor() {
        return OrgBranding.getInstance().getBrandingForegroundColor();
    }
}
