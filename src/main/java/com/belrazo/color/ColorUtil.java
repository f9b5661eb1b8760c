/*
 * Static helpers that shift a packed ARGB colour toward black or white by a fraction, keeping
 * alpha unchanged.
 */
package com.belrazo.color;

import android.graphics.Color;

/**
 * 颜色变深、变浅工具类
 */
public abstract class ColorUtil {

    /**
     * 变深
     *
     * @param color 初始颜色
     * @param fraction 变深比例  0 到 1 之间
     * @return 变深后的颜色
     */
    public static int darken(int color, float fraction) {
        int alpha = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        // Each channel is scaled by 1 - fraction and truncated; for example red 200 with fraction
        // 0.25 becomes 150.
        r = Math.max((int) (r * (1 - fraction)), 0);
        g = Math.max((int) (g * (1 - fraction)), 0);
        b = Math.max((int) (b * (1 - fraction)), 0);

        return Color.argb(alpha, r, g, b);
    }

    /**
     * 变浅
     *
     * @param color 初始颜色
     * @param fraction 变浅比例  0 到 1 之间
     * @return 变浅后的颜色
     */
    public static int lighten(int color, float fraction) {
        int alpha = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        // Each channel moves that fraction of the way toward 255: red 100 with fraction 0.5 gives
        // (100*0.5/255 + 0.5)*255 = 177.5, truncated to 177.
        r = (int) ((r * (1 - fraction) / 255 + fraction) * 255);
        g = (int) ((g * (1 - fraction) / 255 + fraction) * 255);
        b = (int) ((b * (1 - fraction) / 255 + fraction) * 255);

        return Color.argb(alpha, r, g, b);
    }
}
