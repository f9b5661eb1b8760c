/*
 * A check box that recolors the second layer of any LayerDrawable among its compound drawables
 * with the default branding filter. This happens once, when the view is attached to a window.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.belrazo.binder.ui.branding.OrgBranding;

public class BrandingLayerCheckBox extends AppCompatCheckBox {

    public BrandingLayerCheckBox(Context context) {
        super(context);
    }

    public BrandingLayerCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BrandingLayerCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * getCompoundDrawables returns the left, top, right and bottom drawables. Null entries fail
     * the instanceof test and are skipped, as are layer drawables with fewer than two layers. Only
     * layer index 1 is tinted, so layer 0 keeps its own colors.
     */
    private void tintLayerDrawables() {
        Drawable[] drawables = this.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                int count = layerDrawable.getNumberOfLayers();
                if (count >= 2) {
                    Drawable foreground = layerDrawable.getDrawable(1);
                    ColorFilter cf = OrgBranding.getInstance().getDefaultColorFilter();
                    foreground.setColorFilter(cf);
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        tintLayerDrawables();
    }
}
