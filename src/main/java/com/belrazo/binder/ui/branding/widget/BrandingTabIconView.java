/*
 * Tab icon that switches its color filter with selection, using the branding filter when selected
 * and the light default filter otherwise.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belrazo.binder.ui.branding.OrgBranding;

public class BrandingTabIconView extends AppCompatImageView {
    public BrandingTabIconView(Context context) {
        super(context);
    }

    public BrandingTabIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingTabIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on every drawable state change, including selection changes, so the filter follows
     * setSelected with no extra call; super runs first so isSelected reflects the new state.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (super.isSelected()) {
            super.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        } else {
            super.setColorFilter(OrgBranding.getInstance().getLightDefaultColorFilter());
        }
    }
}
