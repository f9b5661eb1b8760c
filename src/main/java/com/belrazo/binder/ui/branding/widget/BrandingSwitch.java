/*
 * Tints a SwitchCompat's thumb and track with the organization's branding colors each time the
 * switch is attached to a window. The constructors read the optional onColor, offColor and
 * disableColor attributes once. A nonzero onColor or offColor replaces the branding checked color
 * or the default color, for both thumb and track. The thumb uses the regular branding colors and
 * the track uses the light variants, each wrapped in a three-entry ColorStateList.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;

/**
 * this is custom style for Switch which on depend on org's branding color.
 */

public class BrandingSwitch extends SwitchCompat {


    /**
     * Zero means unset, so an attribute that resolves to fully transparent black is treated as
     * absent and the branding color is used instead.
     */
    private int onColor = 0;
    private int offColor = 0;
    private int disableColor;

    public BrandingSwitch(Context context) {
        super(context);
        readAttributes(context, null, 0);
    }

    public BrandingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public BrandingSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Loops only over attributes actually present, via getIndexCount, so fields for missing
     * attributes keep their initial values; every constructor calls this after super.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.BrandingSwitch, defStyleAttr, 0);
        int count = ta.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.BrandingSwitch_onColor) {
                onColor = ta.getColor(attr, 0);
            } else if (attr == R.styleable.BrandingSwitch_offColor) {
                offColor = ta.getColor(attr, 0);
            } else if (attr == R.styleable.BrandingImageButton_disableColor) {
                disableColor = ta.getColor(attr, 0);
            }
        }
        // Returns the pooled TypedArray, so it must not be read after this line.
        ta.recycle();
    }

    /**
     * Colors are resolved here rather than in the constructors, so the branding values current at
     * each attach are used.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int brandingColor = OrgBranding.getInstance().getBrandingColor();
        brandingColor = onColor != 0 ? onColor : brandingColor;

        int defaultColor = OrgBranding.getInstance().getDefaultColor();
        defaultColor = offColor != 0 ? offColor : defaultColor;
        // ColorStateList takes the first state set that matches, so the order matters: checked and
        // enabled gets the "on" color, any disabled switch gets disableColor even when checked,
        // and the empty set at the end catches enabled but unchecked.
        int[] colors = new int[]{brandingColor, disableColor, defaultColor};
        int[][] states = new int[3][2];
        states[0] = new int[]{android.R.attr.state_checked, android.R.attr.state_enabled};
        states[1] = new int[]{-android.R.attr.state_enabled};
        states[2] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        AndroidUtils.tint(getThumbDrawable(), colorStateList);

        int lightBrandingColor = OrgBranding.getInstance().getLightBrandingColor();
        lightBrandingColor = onColor != 0 ? onColor : lightBrandingColor;
        int lightDefaultColor = OrgBranding.getInstance().getLightDefaultColor();
        lightDefaultColor = offColor != 0 ? offColor : lightDefaultColor;
        int[] lightColors = new int[]{lightBrandingColor, disableColor, lightDefaultColor};
        int[][] lightStates = new int[3][2];
        lightStates[0] = new int[]{android.R.attr.state_checked, android.R.attr.state_enabled};
        lightStates[1] = new int[]{-android.R.attr.state_enabled};
        lightStates[2] = new int[]{};
        ColorStateList lightColorStateList = new ColorStateList(lightStates, lightColors);
        AndroidUtils.tint(getTrackDrawable(), lightColorStateList);
    }

}
