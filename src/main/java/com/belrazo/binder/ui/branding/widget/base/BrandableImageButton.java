/*
 * Base of the branded image buttons: the image takes the normal colour filter while the button is
 * enabled and the disabled one (OrgBranding's, unless a subclass supplies its own) while it is
 * not, refreshed on each drawable state change. Declared nowhere in the tree; written from
 * BrandingImageButton and its neighbours BrandableImageView and BrandingStateImageView.
 */
package com.belrazo.binder.ui.branding.widget.base;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.belrazo.binder.ui.branding.OrgBranding;

public abstract class BrandableImageButton extends AppCompatImageButton {

    public BrandableImageButton(Context context) {
        super(context);
    }

    public BrandableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract ColorFilter getNormalColorFilter();

    public ColorFilter getDisabledColorFilter() {
        return OrgBranding.getInstance().getDisabledColorFilter();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setColorFilter(isEnabled() ? getNormalColorFilter() : getDisabledColorFilter());
    }
}
