/*
 * A branded image button. Its normal filter comes from OrgBranding, and an optional disableColor
 * attribute replaces the disabled filter that BrandableImageButton would otherwise supply.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableImageButton;

public class BrandingImageButton extends BrandableImageButton {
    private LightingColorFilter disabledColorFilter;

    public BrandingImageButton(Context context) {
        super(context);
        applyAttributes(context, null, 0);
    }

    public BrandingImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs, defStyle);
    }

    public BrandingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0);
    }
    
    /**
     * Scans only the attributes actually present, through getIndexCount and getIndex, and recycles
     * the TypedArray once they are read. A color of 0 counts as unset: no filter is created, and
     * getDisabledColorFilter falls back to super.
     */
    private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.BrandingImageButton, defStyle, 0);

        int attrCount = a.getIndexCount();

        int disableColor = 0;
        for (int i = 0; i < attrCount; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.BrandingImageButton_disableColor) {
                disableColor = a.getColor(attr, 0);
            } 
        }

        a.recycle();

        if (disableColor != 0) {
            // The multiply part 0xFF000000 zeroes each pixel's RGB and the add part supplies the
            // color's RGB, so every pixel takes disableColor while keeping its own alpha. For
            // example, 0xFF808080 turns an opaque icon gray and leaves transparent areas
            // transparent.
            disabledColorFilter = new LightingColorFilter(0xFF000000, disableColor);
        }
    }
    
    @Override
    public ColorFilter getDisabledColorFilter(){
        if (disabledColorFilter == null) {
            return super.getDisabledColorFilter();
        } else {
            return disabledColorFilter;
        }
    }
    
    @Override
    public ColorFilter getNormalColorFilter() {
        return OrgBranding.getInstance().getBrandingColorFilter();
    }
}
