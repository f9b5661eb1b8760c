/*
 * Colours of the telravan shell's screens, taken from the organisation's branding in the
 * configuration the shell has loaded (MEPAppConfig.getConfigDataBean().getBrandings()).
 * INVALID_COLOR (0, what BrandingsBean gives for a colour it lacks) means "none configured".
 * Declared nowhere in the tree; written from its callers.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConfigResponse;

public final class ConfigUtils {

    public static final int INVALID_COLOR = 0;

    private ConfigUtils() {
    }

    private static ConfigResponse.DataBean.BrandingsBean brandings() {
        ConfigResponse.DataBean data = MEPAppConfig.getConfigDataBean();
        return data == null ? null : data.getBrandings();
    }

    public static int getBrandingColor() {
        ConfigResponse.DataBean.BrandingsBean brandings = brandings();
        return brandings == null ? INVALID_COLOR : brandings.getMain_branding_color();
    }

    public static int getHeaderBgColor(Context context) {
        ConfigResponse.DataBean.BrandingsBean brandings = brandings();
        int color = brandings == null ? INVALID_COLOR : brandings.getHeader_bg_color();
        return color != INVALID_COLOR ? color : getBrandingColor();
    }

    public static int getHeaderFgColor(Context context) {
        ConfigResponse.DataBean.BrandingsBean brandings = brandings();
        int color = brandings == null ? INVALID_COLOR : brandings.getHeader_text_color();
        return color != INVALID_COLOR ? color : Color.WHITE;
    }

    public static ColorFilter getBrandingForegroundColorFilter(Context context) {
        return new PorterDuffColorFilter(getHeaderFgColor(context), PorterDuff.Mode.SRC_ATOP);
    }
}
