/*
 * Text view whose text and color filter use the branding color, unless a caller has set an
 * explicit int text color; from then on getNormalTextColor returns that color.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableTextView;

/**
 * To change the text view color to the branding if the text view does not setTextColor() by user
 */
public class BrandingTextView extends BrandableTextView {

    private boolean hasTextColor;
    private int textColor;

    public BrandingTextView(Context context) {
        super(context);
    }

    public BrandingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ColorFilter getNormalColorFilter() {
        return OrgBranding.getInstance().getBrandingColorFilter();
    }

    /**
     * Example: before any setTextColor(int) call this returns the branding color; after
     * setTextColor(Color.RED) it returns Color.RED.
     */
    @Override
    public int getNormalTextColor() {
        return hasTextColor ? textColor : OrgBranding.getInstance().getBrandingColor();
    }

    /**
     * Only this int overload records the color; setTextColor with a ColorStateList leaves
     * hasTextColor false.
     */
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        hasTextColor = true;
        textColor = color;
    }
}
