/*
 * Gives a BrandingButton an outlined look. The background is a StateListDrawable of rounded
 * rectangles with a one-dip stroke, and their fill and stroke colors depend on the pressed and
 * enabled state. The whole list is rebuilt and set on every drawable state change, so it always
 * picks up the current branding color.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.UIDevice;

public class BrandingButtonWithBorder extends BrandingButton {

    public BrandingButtonWithBorder(Context context) {
        super(context);
    }

    public BrandingButtonWithBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingButtonWithBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private GradientDrawable createBorderDrawable(int normalColor, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(getResources().getDimension(R.dimen.mx_button_corner));
        drawable.setColor(normalColor);
        // UIDevice.dip2px converts the one-dip stroke width to pixels for the current screen.
        drawable.setStroke(UIDevice.dip2px(getContext(), 1.0F), stroke);
        return drawable;
    }

    /**
     * StateListDrawable uses the first entry whose state set matches, so order matters. Pressed
     * takes the mxCommon6 fill with a branding stroke, and disabled (the negated state_enabled)
     * uses mxBg1 for both fill and stroke. The empty set comes last and matches everything else
     * with a transparent fill.
     */
    private StateListDrawable createStateDrawable() {
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[] {android.R.attr.state_pressed},
                createBorderDrawable(ContextCompat.getColor(getContext(), R.color.mxCommon6), OrgBranding.getInstance().getBrandingColor()));

        stateDrawable.addState(new int[] {-android.R.attr.state_enabled},
                createBorderDrawable(ContextCompat.getColor(getContext(), R.color.mxBg1), ContextCompat.getColor(getContext(), R.color.mxBg1)));
        stateDrawable.addState(new int[] {}, createBorderDrawable(Color.TRANSPARENT, OrgBranding.getInstance().getBrandingColor()));
        return stateDrawable;
    }


    private void applyBackground() {
        setBackground(createStateDrawable());
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        applyBackground();
    }
}
