/*
 * A button whose text takes the organisation's branding colour while enabled and the branding's
 * disabled colour while not, refreshed on each drawable state change. Declared nowhere in the
 * tree; written from its subclass BrandingButtonWithBorder, the member-request rows that use it
 * and its neighbour BrandingTextView.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.belrazo.binder.ui.branding.OrgBranding;

public class BrandingButton extends AppCompatButton {

    public BrandingButton(Context context) {
        super(context);
    }

    public BrandingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        setTextColor(isEnabled() ? OrgBranding.getInstance().getBrandingColor()
                : OrgBranding.getInstance().getDisabledColor());
    }
}
