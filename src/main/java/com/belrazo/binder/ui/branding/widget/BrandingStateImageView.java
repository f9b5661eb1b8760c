/*
 * An image view whose color filter follows its state: activated first, then enabled, then
 * disabled. Each state uses a filter from the XML attributes or the setters if one was given, and
 * otherwise the matching OrgBranding filter. drawableStateChanged picks that filter and applies it
 * whenever the drawable state changes.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;

public class BrandingStateImageView extends AppCompatImageView {
    /**
     * A null filter in any of these three fields means that state falls back to the matching
     * OrgBranding filter.
     */
    private ColorFilter defaultColorFilter = null;
    private ColorFilter activateColorFilter = null;
    private ColorFilter disableColorFilter = null;

    public BrandingStateImageView(Context context) {
        super(context);
        applyAttributes(context, null, 0);
    }

    public BrandingStateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs, defStyle);
    }

    public BrandingStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0);
    }

    /**
     * Reads defaultColor, activateColor and disableColor from the styled attributes and recycles
     * the TypedArray once they are read. An absent attribute, or one set to color 0, leaves its
     * field null, so 0 cannot select a transparent override from XML. The setters below have no
     * such check.
     */
    private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.BrandingStateImageView, defStyle, 0);

        int attrCount = a.getIndexCount();

        int normalColor = 0;
        int activateColor = 0;
        int disableColor = 0;
        for (int i = 0; i < attrCount; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.BrandingStateImageView_defaultColor) {
                normalColor = a.getColor(attr, 0);
            } else if (attr == R.styleable.BrandingStateImageView_activateColor) {
                activateColor = a.getColor(attr, 0);
            } else if (attr == R.styleable.BrandingStateImageView_disableColor) {
                disableColor = a.getColor(attr, 0);
            }
        }

        a.recycle();

        if (normalColor != 0) {
            // Multiplying by 0xFF000000 clears each pixel's RGB and adding the color sets it,
            // while the pixel keeps its alpha. For example, with normalColor 0xFF336699 every
            // opaque pixel becomes 0x336699 and transparent areas stay transparent.
            defaultColorFilter = new LightingColorFilter(0xFF000000, normalColor);
        }
        if (activateColor != 0) {
            activateColorFilter = new LightingColorFilter(0xFF000000, activateColor);
        }
        if (disableColor != 0) {
            disableColorFilter = new LightingColorFilter(0xFF000000, disableColor);
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Activated wins over enabled, so a disabled but activated view still shows the activate
        // color.
        if (super.isActivated()) {
            super.setColorFilter(
                    activateColorFilter == null
                            ? OrgBranding.getInstance().getBrandingColorFilter()
                            : activateColorFilter);
        } else if (super.isEnabled()) {
            super.setColorFilter(
                    defaultColorFilter == null
                            ? OrgBranding.getInstance().getDefaultColorFilter()
                            : defaultColorFilter);
        } else {
            super.setColorFilter(
                    disableColorFilter == null
                            ? OrgBranding.getInstance().getDisabledColorFilter()
                            : disableColorFilter);
        }
    }

    /**
     * The setters only replace the stored filter. The image is not recolored until the drawable
     * state next changes and drawableStateChanged runs again.
     */
    public void setActivateDefaultColor(int color) {
        activateColorFilter = new LightingColorFilter(0xFF000000, color);
    }

    public void setDefaultColor(int color) {
        defaultColorFilter = new LightingColorFilter(0xFF000000, color);
    }

    public void setDisableDefaultColor(int color) {
        disableColorFilter = new LightingColorFilter(0xFF000000, color);
    }

}
