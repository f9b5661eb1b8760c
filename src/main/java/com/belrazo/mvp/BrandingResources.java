/*
 * Resources subclass built on the same assets, display metrics and configuration as the wrapped
 * instance. Its string and text lookups return the branding lookup's replacement text.
 */
package com.belrazo.mvp;

import android.content.res.Resources;
import android.text.TextUtils;

import com.belrazo.binder.ui.branding.OrgBranding;

/**
 * Intercepts resource string requests and applies branding to the text.
 */
public class BrandingResources extends Resources {
    public BrandingResources(Resources res) {
        super(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration());
    }

    @Override
    public String getString(int id) {
        return OrgBranding.getInstance().getBrandingString(super.getString(id));
    }

    @Override
    public CharSequence getText(int id) {
        CharSequence ch = super.getText(id);
        // Null or empty text is returned as it is. Any other text is turned into a String before
        // branding, so styling spans are lost.
        if (TextUtils.isEmpty(ch)) return ch;
        return OrgBranding.getInstance().getBrandingString(ch.toString());
    }

    @Override
    public String getString(int id, Object... formatArgs) {
        // Formatting happens first, so branding sees the final text with the arguments filled in.
        return OrgBranding.getInstance().getBrandingString(super.getString(id, formatArgs));
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        CharSequence ch = super.getText(id, def);
        if (TextUtils.isEmpty(ch)) return ch;
        return OrgBranding.getInstance().getBrandingString(ch.toString());
    }
}
