/*
 * Navigation foreground text view: when nav customization is on it uses the nav foreground color,
 * otherwise the textColor from its own attributes. Every constructor reads that fallback color
 * once. The color filter always comes from branding.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableTextView;

/**
 * This text view controls the color of text view which do not has color defined
 */

public class NavFgTextView extends BrandableTextView {
    private int defaultTextColor;

    public NavFgTextView(Context context) {
        super(context);
        readTextColor(context, null);
    }

    public NavFgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readTextColor(context, attrs);
    }

    public NavFgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readTextColor(context, attrs);
    }

    /**
     * Reads only android:textColor from the given attributes, with no default style; if it is
     * missing the result is Color.BLACK. If textColor is a selector, getColor returns that
     * selector's default color.
     */
    private void readTextColor(Context context, AttributeSet attrs) {
        // read foreground color
        TypedArray
                array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        defaultTextColor = array.getColor(0, Color.BLACK);
        array.recycle(); // required
    }

    @Override
    public ColorFilter getNormalColorFilter() {
        return OrgBranding.getInstance().getNavFgColorFilter();
    }

    /**
     * The customization flag is checked on every call, so toggling it takes effect the next time
     * this is called, without rebuilding the view.
     */
    @Override
    public int getNormalTextColor() {
        if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
            return OrgBranding.getInstance().getNavFgColor();
        } else {
            return defaultTextColor;
        }
    }
}
