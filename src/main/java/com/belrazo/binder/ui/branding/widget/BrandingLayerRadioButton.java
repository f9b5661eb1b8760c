/*
 * A radio button that tints layer index 1 of each LayerDrawable compound drawable. It uses the
 * branding filter when checked and the default filter otherwise.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.belrazo.binder.ui.branding.OrgBranding;

public class BrandingLayerRadioButton extends AppCompatRadioButton {

    public BrandingLayerRadioButton(Context context) {
        super(context);
    }

    public BrandingLayerRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BrandingLayerRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drawables that are null, not a LayerDrawable, or have fewer than two layers are left alone.
     * The filter is chosen from the current isChecked value.
     */
    private void tintLayerDrawables() {
        Drawable[] drawables = this.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                int count = layerDrawable.getNumberOfLayers();
                if (count >= 2) {
                    Drawable foreground = layerDrawable.getDrawable(1);
                    ColorFilter cf = isChecked() ? OrgBranding.getInstance().getBrandingColorFilter() : OrgBranding.getInstance().getDefaultColorFilter();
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

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        tintLayerDrawables();
    }
}
