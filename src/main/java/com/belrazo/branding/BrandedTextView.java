/*
 * Shows white text on a rounded or shaped background that is filled with the organisation's
 * branding colour each time the view is attached to a window.
 */
package com.belrazo.branding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.ui.branding.OrgBranding;

public class BrandedTextView extends AppCompatTextView {

    public BrandedTextView(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        setTextColor(Color.WHITE);

        // The background must already be a GradientDrawable. Any other drawable makes this cast
        // throw, and a missing background makes the next call throw.
        final GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
        gradientDrawable.setColor(OrgBranding.getInstance().getBrandingColor());
    }
}
