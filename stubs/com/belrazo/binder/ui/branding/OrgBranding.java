/*
 * Stands in for the chat component's organisation branding (com.belrazo.binder.ui.branding.OrgBranding),
 * which the tree lacks. The branding comes from the organisation's settings on the chat server;
 * with no server there is none, so every colour is the default one and texts are not rewritten.
 */
package com.belrazo.binder.ui.branding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class OrgBranding {

    private static final OrgBranding INSTANCE = new OrgBranding();

    private static final int DEFAULT_BRANDING_COLOR = Color.rgb(0x1f, 0x6f, 0xd0);
    private static final int DEFAULT_COLOR = Color.rgb(0x8a, 0x8a, 0x8f);
    private static final int DISABLED_COLOR = Color.rgb(0xc7, 0xc7, 0xcc);
    private static final int FAVORITE_COLOR = Color.rgb(0xff, 0xb4, 0x00);

    private String language;

    private OrgBranding() {
    }

    public static OrgBranding getInstance() {
        return INSTANCE;
    }

    public void initialize() {
    }

    public void initializeWithISDK() {
    }

    public void cleanup() {
    }

    public void setLanguage(String language, Context context) {
        this.language = language;
    }

    public String getBrandingString(String text) {
        return text;
    }

    public boolean isNavCustomizeEnabled() {
        return false;
    }

    private static ColorFilter filter(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    private static int lighter(int color) {
        return Color.argb(0x66, Color.red(color), Color.green(color), Color.blue(color));
    }

    public int getBrandingColor() { return DEFAULT_BRANDING_COLOR; }
    public ColorFilter getBrandingColorFilter() { return filter(getBrandingColor()); }
    public int getBrandingForegroundColor() { return Color.WHITE; }
    public ColorFilter getBrandingForegroundColorFilter() { return filter(getBrandingForegroundColor()); }
    public int getLightBrandingColor() { return lighter(getBrandingColor()); }

    public int getNavBgColor() { return Color.WHITE; }
    public int getNavFgColor() { return getBrandingColor(); }
    public ColorFilter getNavFgColorFilter() { return filter(getNavFgColor()); }

    public int getMeetColor() { return getBrandingColor(); }
    public int getMeetForegroundColor() { return Color.WHITE; }
    public int getMeetNavBgColor() { return getBrandingColor(); }

    public int getDefaultColor() { return DEFAULT_COLOR; }
    public ColorFilter getDefaultColorFilter() { return filter(getDefaultColor()); }
    public int getLightDefaultColor() { return lighter(getDefaultColor()); }
    public ColorFilter getLightDefaultColorFilter() { return filter(getLightDefaultColor()); }

    public int getDisabledColor() { return DISABLED_COLOR; }
    public ColorFilter getDisabledColorFilter() { return filter(getDisabledColor()); }

    public ColorFilter getFavoriteColorFilter() { return filter(FAVORITE_COLOR); }

    /** The mark of a selected item: a dot in the branding colour. */
    public Drawable getSelectedDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(getBrandingColor());
        drawable.setSize(48, 48);
        return drawable;
    }
}
