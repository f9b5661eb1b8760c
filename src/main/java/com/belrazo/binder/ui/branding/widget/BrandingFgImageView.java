/*
 * An image view that always draws with the branding foreground color filter and dims itself when
 * disabled.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.base.BrandableImageView;

public class BrandingFgImageView extends BrandableImageView {

    public BrandingFgImageView(Context context) {
        super(context);
    }

    public BrandingFgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingFgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshColorState() {
        setColorFilter(getNormalColorFilter());
        if (isEnabled()) {
            setAlpha(255);
        } else {
            setAlpha(150);
        }
    }

    @Override
    public ColorFilter getNormalColorFilter() {
        return OrgBranding.getInstance().getBrandingForegroundColorFilter();
    }
}
